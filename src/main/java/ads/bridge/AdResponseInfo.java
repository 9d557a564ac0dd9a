/*
 * Binder interface with two string queries, each able to throw RemoteException.
 */
package ads.bridge;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdResponseInfo extends IInterface {
   String getAdapterName() throws RemoteException;

   String getAdapterVersion() throws RemoteException;
}
