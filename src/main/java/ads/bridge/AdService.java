/*
 * Binder interface for the ad service's global state; setInitializationListener registers who
 * hears about initialize, and getInitializationStates reports what that initialization produced.
 * Every call may throw RemoteException since it crosses a binder.
 */
package ads.bridge;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.j20;
import com.google.android.gms.internal.ads.x50;

import java.util.List;

import dynamic.IObjectWrapper;

/**
 * The ad service's settings manager: initialization, app id and request configuration.
 */
public interface AdService extends IInterface {
    void initialize() throws RemoteException;

    void initializeWithSettings(String appId, IObjectWrapper context) throws RemoteException;

    void setAppIdentifier(String appId) throws RemoteException;

    /**
     * Takes the parcel form of the settings, not a RequestConfiguration.
     */
    void setConfiguration(RequestConfigParcel configuration) throws RemoteException;

    void setInitializationListener(j20 listener) throws RemoteException;

    void setAdapterCreator(x50 adapterCreator) throws RemoteException;

    /** The adapter statuses ({@code d20}) of the last initialization. */
    List getInitializationStates() throws RemoteException;
}
