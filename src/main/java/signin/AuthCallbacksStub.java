/*
 * Calls onConnected for transaction code 1 and onDisconnected for code 2, reading nothing from
 * data and writing nothing to reply; subclasses supply both handlers.
 */
package signin;

import android.os.Parcel;
import android.os.RemoteException;

import app.identifier.RemoteStub;

import obfuse.NPStringFog;

/**
 * Binder stub that dispatches {@link AuthCallbacks} transactions.
 */
public abstract class AuthCallbacksStub extends RemoteStub implements AuthCallbacks {
  public AuthCallbacksStub(){
    super(NPStringFog.decode(""));
  }

  @Override
  protected final boolean dispatchCall(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      switch (code) {
        case 1:
          this.onConnected();
          return true;
        case 2:
          this.onDisconnected();
          return true;
        // Unknown codes return false and leave reply untouched.
        default:
          return false;
      }
    }
}
