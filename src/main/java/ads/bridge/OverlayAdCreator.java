/*
 * RemoteCreator built from an Activity: createRemote calls createSettings on the AdsCreator with
 * the wrapped activity, and createFallback passes "ad_overlay" to logDebugEvent, then returns
 * null.
 */
package ads.bridge;

import android.app.Activity;
import android.os.RemoteException;

import dynamic.ObjectWrapper;

/**
 * Creates the overlay shown in an ad's activity.
 */
final class OverlayAdCreator extends RemoteCreator {
    final Activity activity;

    OverlayAdCreator(AdServiceFactory factory, Activity activity) {
        this.activity = activity;
    }

    @Override
    protected Object createFallback() {
        // The activity is passed where logDebugEvent takes a Context.
        AdServiceFactory.logDebugEvent(activity, "ad_overlay");
        return null;
    }

    @Override
    protected Object createRemote(AdsCreator creator) throws RemoteException {
        return creator.createSettings(ObjectWrapper.wrap(activity));
    }

    @Override
    protected Object createFromProxy() {
        return null;
    }
}
