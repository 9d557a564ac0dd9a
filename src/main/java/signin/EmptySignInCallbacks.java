/*
 * Base for callbacks that expect only one of the three sign-in results. A subclass overrides that
 * one, and any other call throws UnsupportedOperationException, which leaves dispatchCall in
 * SignInCallbacksStub before the no-exception reply is written.
 */
package signin;

import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

/**
 * A {@link SignInCallbacks} that throws {@link UnsupportedOperationException} for all methods.
 */
public class EmptySignInCallbacks extends SignInCallbacksStub {
  @Override
  public void onSignIn(GoogleSignInAccount account, Status status) throws RemoteException {
    throw new UnsupportedOperationException();
  }

  @Override
  public void onRevoke(Status status) throws RemoteException {
    throw new UnsupportedOperationException();
  }

  @Override
  public void onSignOut(Status status) throws RemoteException {
    throw new UnsupportedOperationException();
  }
}
