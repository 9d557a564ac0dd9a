/*
 * Implements yw on top of il, passing an empty string to il's constructor and adding no members.
 */
package ads.bridge;

import com.google.android.gms.internal.ads.il;
import com.google.android.gms.internal.ads.yw;

/**
 * Native ad view delegate used when the ad module is missing: it does nothing.
 */
public final class EmptyViewDelegate extends il implements yw {
    public EmptyViewDelegate() {
        super("");
    }
}
