/*
 * RemoteCreator for one ad unit: createRemote asks the AdsCreator for an ad loader, while
 * createFallback passes "native_ad" to AdServiceFactory.logDebugEvent and returns a new
 * AdCallbackHolder.
 */
package ads.bridge;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.x50;

import dynamic.ObjectWrapper;

/**
 * Creates an ad loader builder for an ad unit.
 */
final class BannerManagerCreator extends RemoteCreator {
    final Context context;
    final String adUnitId;
    final x50 adRequest;

    BannerManagerCreator(AdServiceFactory factory, Context context, String adUnitId, x50 adRequest) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.adRequest = adRequest;
    }

    @Override
    protected Object createFallback() {
        AdServiceFactory.logDebugEvent(context, "native_ad");
        return new AdCallbackHolder();
    }

    @Override
    protected Object createRemote(AdsCreator creator) throws RemoteException {
        // The context is wrapped to cross the binder; the int is the same constant ClientRegistry
        // gives VersionParcel.
        return creator.createAdLoader(ObjectWrapper.wrap(context), adUnitId, adRequest, 234310000);
    }

    @Override
    protected Object createFromProxy() {
        return null;
    }
}
