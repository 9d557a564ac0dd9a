/*
 * Remote loader interface: loadAd takes an ad unit id and two object wrappers across a binder.
 */
package ads.bridge;

import android.os.IInterface;
import android.os.RemoteException;

import dynamic.IObjectWrapper;

/**
 * A remote ad loader.
 */
public interface AdLoader extends IInterface {
    void loadAd(String adUnitId, IObjectWrapper firstWrapper, IObjectWrapper secondWrapper) throws RemoteException;
}
