/*
 * A binder listener for an ad load started with a listener: it is told when the load starts and is
 * handed the AdRequest to send.
 */
package ads.bridge;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Listener of an ad load started with a listener.
 */
public interface RequestListener extends IInterface {
    void start() throws RemoteException;

    void sendRequest(AdRequest request) throws RemoteException;
}
