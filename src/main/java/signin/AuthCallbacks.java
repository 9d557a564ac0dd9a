package signin;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder callbacks for connection changes.
 */
public interface AuthCallbacks extends IInterface {

  /**
   * Called for transaction code 1.
   */
  void onConnected() throws RemoteException;

  /**
   * Called for transaction code 2.
   */
  void onDisconnected() throws RemoteException;
}
