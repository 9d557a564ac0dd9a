/*
 * Sign in callbacks that act on revoke, handing its Status to the held RevokeOperation through f.
 */
package signin;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

final class RevokeCallback extends EmptySignInCallbacks {
    final RevokeOperation operation;

    RevokeCallback(RevokeOperation operation) {
      this.operation = operation;
    }

    @Override
    public final void onRevoke(Status status) throws RemoteException {
      operation.f(status);
    }
  }
