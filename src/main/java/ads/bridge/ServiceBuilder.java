/*
 * A settings-manager creator in the RemoteCreator chain that has no proxy source.
 */
package ads.bridge;

import android.content.Context;
import android.os.RemoteException;

import dynamic.ObjectWrapper;

/**
 * Creates the ad service's settings manager.
 */
final class ServiceBuilder extends RemoteCreator {
    final Context context;

    ServiceBuilder(AdServiceFactory factory, Context context) {
        this.context = context;
    }

    @Override
    protected Object createFallback() {
        return new EmptySettingsService();
    }

    @Override
    protected Object createRemote(AdsCreator creator) throws RemoteException {
        return creator.createMediationAdapter(ObjectWrapper.wrap(context), 234310000);
    }

    @Override
    protected Object createFromProxy() {
        // Returning null means every miss on the module path, and every call in development, ends
        // in the EmptySettingsService fallback.
        return null;
    }
}
