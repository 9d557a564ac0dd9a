/*
 * Builds a search ad manager through the module's creator, using the size, ad unit id and request
 * kept by AdManagerCreator. The proxy and fallback sources come from that base.
 */
package ads.bridge;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.x50;

import dynamic.ObjectWrapper;

/**
 * Creates a search ad manager of a size.
 */
final class SearchManagerCreator extends AdManagerCreator {
    SearchManagerCreator(AdServiceFactory factory, Context context, AdSizeInfo adSize, String adUnitId, x50 adRequest) {
        super(factory, context, adSize, adUnitId, adRequest);
    }

    @Override
    protected Object createRemote(AdsCreator creator) throws RemoteException {
        // The context is wrapped with ObjectWrapper for the creator's call; the other arguments
        // are passed as stored.
        return creator.createSearchAd(ObjectWrapper.wrap(context), adSize, adUnitId, adRequest, 234310000);
    }
}
