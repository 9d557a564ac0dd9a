package ads.bridge;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.gh0;
import com.google.android.gms.internal.ads.j20;
import com.google.android.gms.internal.ads.nh0;
import com.google.android.gms.internal.ads.x50;

import java.util.Collections;
import java.util.List;

import dynamic.IObjectWrapper;

/**
 * Settings manager used when the ad module is missing: there are no adapters, so initialization
 * completes at once with none.
 */
final class EmptySettingsService implements AdService {
    private j20 listener;

    @Override
    public void initialize() {
        final j20 listener = this.listener;
        if (listener != null) {
            gh0.b.post(() -> {
                try {
                    listener.V6(Collections.emptyList());
                } catch (RemoteException e) {
                    nh0.h("Could not notify onComplete event.", e);
                }
            });
        }
    }

    @Override
    public void initializeWithSettings(String appId, IObjectWrapper context) {
    }

    @Override
    public void setAppIdentifier(String appId) {
    }

    @Override
    public void setConfiguration(RequestConfigParcel configuration) {
    }

    @Override
    public void setInitializationListener(j20 listener) {
        this.listener = listener;
    }

    @Override
    public void setAdapterCreator(x50 adapterCreator) {
    }

    @Override
    public List getInitializationStates() {
        return Collections.emptyList();
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
