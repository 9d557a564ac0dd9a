/*
 * Ad event callbacks the ad service invokes across a binder; every method may throw
 * RemoteException, so callers such as EmptyLoader wrap each call in try-catch.
 */
package ads.bridge;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Listener of an ad's events, called by the ad service.
 */
public interface AdListener extends IInterface {
    void onAdLoaded() throws RemoteException;

    /**
     * EmptyLoader calls this with 1 when no ad module exists and the load fails.
     */
    void onPermissionResult(int code) throws RemoteException;

    void onAdOpened() throws RemoteException;

    void onAdClosed() throws RemoteException;

    void onAdFailed() throws RemoteException;

    void onAdClicked() throws RemoteException;

    void onAdImpression() throws RemoteException;

    void onAdRequest(AdRequest request) throws RemoteException;

    void onAdSwipeGesture() throws RemoteException;
}
