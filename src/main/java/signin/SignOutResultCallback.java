package signin;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

final class SignOutResultCallback extends EmptySignInCallbacks {
    final RevokeOperation operation;

    SignOutResultCallback(RevokeOperation operation) {
      this.operation = operation;
    }

    @Override
    public final void onRevoke(Status status) throws RemoteException {
      operation.f(status);
    }
  }
