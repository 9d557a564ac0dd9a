/*
 * Passes the status from onSignOut to the owning SignOutOperation's f; the other callbacks throw,
 * as in EmptySignInCallbacks.
 */
package signin;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/**
 * Signal to complete the sign out operation.
 */
final class SignOutCallback extends EmptySignInCallbacks {

  final SignOutOperation operation;

  SignOutCallback(SignOutOperation operation) {
    this.operation = operation;
  }

  @Override
  public final void onSignOut(Status status) throws RemoteException {
    operation.f(status);
  }
}
