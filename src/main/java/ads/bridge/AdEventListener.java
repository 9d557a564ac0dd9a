/*
 * Binder interface with a single no-argument callback, notifyEvent.
 */
package ads.bridge;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdEventListener extends IInterface {
    void notifyEvent() throws RemoteException;
}
