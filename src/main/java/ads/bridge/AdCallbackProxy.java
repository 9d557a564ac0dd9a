/*
 * Binder proxy typed as AdCallback; passes its binder and an empty string to hl's constructor.
 */
package ads.bridge;

import android.os.IBinder;

import com.google.android.gms.internal.ads.hl;

/**
 * Proxy of a remote ad callback.
 */
final class AdCallbackProxy extends hl implements AdCallback {
    AdCallbackProxy(IBinder binder) {
        super(binder, "");
    }
}
