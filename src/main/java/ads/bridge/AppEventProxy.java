/*
 * Binder proxy typed as AppEventListener, passing its binder and an empty string to hl's
 * constructor.
 */
package ads.bridge;

import android.os.IBinder;

import com.google.android.gms.internal.ads.hl;

/**
 * Proxy of a remote app event listener.
 */
final class AppEventProxy extends hl implements AppEventListener {
    AppEventProxy(IBinder binder) {
        super(binder, "");
    }
}
