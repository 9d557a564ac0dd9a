/*
 * RemoteCreator for banner managers: createRemote asks the AdsCreator for an ad manager with the
 * stored context, size, unit id and x50 object, while createFallback passes "banner" to
 * AdServiceFactory.logDebugEvent and returns an EmptyAdService.
 */
package ads.bridge;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.x50;

import dynamic.ObjectWrapper;

/**
 * Creates a banner ad manager of a size.
 */
class AdManagerCreator extends RemoteCreator {
    final Context context;
    final AdSizeInfo adSize;
    final String adUnitId;
    final x50 adRequest;

    AdManagerCreator(AdServiceFactory factory, Context context, AdSizeInfo adSize, String adUnitId, x50 adRequest) {
        this.context = context;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
        this.adRequest = adRequest;
    }

    @Override
    protected Object createFallback() {
        AdServiceFactory.logDebugEvent(context, "banner");
        return new EmptyAdService();
    }

    @Override
    protected Object createRemote(AdsCreator creator) throws RemoteException {
        // The context is wrapped by ObjectWrapper to cross the binder; the int is the same
        // constant ClientRegistry gives VersionParcel.
        return creator.createAdManager(ObjectWrapper.wrap(context), adSize, adUnitId, adRequest, 234310000);
    }

    @Override
    protected Object createFromProxy() {
        return null;
    }
}
