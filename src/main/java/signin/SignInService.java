/*
 * Each public call goes through send, which fills a fresh request parcel and hands it to
 * transactVoid with a fixed code: 102 for sign out and 103 for revoke, the same numbers
 * SignInCallbacks gives onSignOut and onRevoke.
 */
package signin;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import app.identifier.ParcelHelper;
import app.identifier.RemoteProxy;

import obfuse.NPStringFog;

/**
 * Proxy of the sign in service. Each request carries the callbacks and the sign in options; the
 * service answers on the callbacks under the request's transaction code.
 */
public final class SignInService extends RemoteProxy {

  SignInService(IBinder binder) {
    super(binder, NPStringFog.decode(""));
  }

  /**
   * Signs the user out; the answer comes to {@link SignInCallbacks#onSignOut}.
   */
  public final void signOut(SignInCallbacks callbacks, GoogleSignInOptions options) throws RemoteException {
    send(102, callbacks, options);
  }

  /**
   * Revokes access; the answer comes to {@link SignInCallbacks#onRevoke}.
   */
  public final void revoke(SignInCallbacks callbacks, GoogleSignInOptions options) throws RemoteException {
    send(103, callbacks, options);
  }

  private void send(int code, SignInCallbacks callbacks, GoogleSignInOptions options) throws RemoteException {
    Parcel data = newRequestParcel();
    // Write order sets the parcel layout, callbacks binder first and then options; reordering
    // shifts what the receiving side reads.
    ParcelHelper.writeStrongInterface(data, callbacks);
    ParcelHelper.writeParcelable(data, options);
    transactVoid(code, data);
  }
}
