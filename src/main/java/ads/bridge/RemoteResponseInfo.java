/*
 * A binder interface for a loaded ad's response details. Every call can throw RemoteException
 * because it crosses to the ad service.
 */
package ads.bridge;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * The ad service's information about a loaded ad's response.
 */
public interface RemoteResponseInfo extends IInterface {
    String getMediationAdapterClassName() throws RemoteException;

    String getResponseId() throws RemoteException;

    /** The responses ({@link RemoteAdapterResponse}) of each adapter asked. */
    List getAdapterResponses() throws RemoteException;

    /**
     * The loaded adapter's response, in the same form as the entries that getAdapterResponses
     * lists.
     */
    RemoteAdapterResponse getLoadedAdapter() throws RemoteException;

    Bundle getResponseExtras() throws RemoteException;
}
