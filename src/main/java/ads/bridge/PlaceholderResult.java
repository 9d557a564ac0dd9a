/*
 * An il subclass that adds no members and no behaviour; all it does comes from il and fd0.
 */
package ads.bridge;

import com.google.android.gms.internal.ads.fd0;
import com.google.android.gms.internal.ads.il;

/**
 * Ad loader builder used when the ad module is missing: it builds nothing.
 */
public final class PlaceholderResult extends il implements fd0 {
    public PlaceholderResult() {
        super("");
    }
}
