package ads.bridge;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.gh0;
import com.google.android.gms.internal.ads.nh0;

/**
 * Loader built when the ad module is missing: loads nothing and tells the holder's ad listener
 * that the load failed (code 1).
 */
final class EmptyLoader implements LoaderHandle {
    private final AdCallbackHolder holder;

    EmptyLoader(AdCallbackHolder holder, Object unused) {
        this.holder = holder;
    }

    @Override
    public void loadAd(AdRequestParcel request) {
        nh0.d("This app is not using the ad module; no ads will load.");
        gh0.b.post(() -> {
            AdListener listener = AdCallbackHolder.getDelegate(holder);
            if (listener != null) {
                try {
                    listener.onPermissionResult(1);
                } catch (RemoteException e) {
                    nh0.h("Could not notify onAdFailedToLoad event.", e);
                }
            }
        });
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
