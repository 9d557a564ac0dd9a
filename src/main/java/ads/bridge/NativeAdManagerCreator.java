/*
 * RemoteCreator whose createRemote calls createRewardedAd on the AdsCreator with the wrapped
 * context and x50 object; createFallback and createFromProxy both return null.
 */
package ads.bridge;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.x50;

import dynamic.ObjectWrapper;

/**
 * Creates a native ad manager.
 */
final class NativeAdManagerCreator extends RemoteCreator {
    final Context context;
    final x50 adRequest;

    NativeAdManagerCreator(AdServiceFactory factory, Context context, x50 adRequest) {
        this.context = context;
        this.adRequest = adRequest;
    }

    @Override
    protected Object createFallback() {
        return null;
    }

    @Override
    protected Object createRemote(AdsCreator creator) throws RemoteException {
        // The int is the same constant ClientRegistry gives VersionParcel.
        return creator.createRewardedAd(ObjectWrapper.wrap(context), adRequest, 234310000);
    }

    @Override
    protected Object createFromProxy() {
        return null;
    }
}
