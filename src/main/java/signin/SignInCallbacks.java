package signin;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

/**
 * Binder callbacks through which the sign in service answers.
 */
public interface SignInCallbacks extends IInterface {

  /**
   * Called for transaction code 101.
   */
  void onSignIn(GoogleSignInAccount account, Status status) throws RemoteException;

  /**
   * Called for transaction code 102.
   */
  void onSignOut(Status status) throws RemoteException;

  /**
   * Called for transaction code 103.
   */
  void onRevoke(Status status) throws RemoteException;
}
