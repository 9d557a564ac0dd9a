/*
 * Decodes sign-in callback transactions: codes 101, 102 and 103 read their Parcelable arguments
 * and call onSignIn, onSignOut or onRevoke. A no-exception marker is written to the reply only
 * after the handler returns normally.
 */
package signin;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import app.identifier.ParcelHelper;
import app.identifier.RemoteStub;

import obfuse.NPStringFog;

/**
 * Binder stub that dispatches {@link SignInCallbacks} transactions.
 */
public abstract class SignInCallbacksStub extends RemoteStub implements SignInCallbacks {

    public SignInCallbacksStub(){
        super(NPStringFog.decode(""));
    }


    @Override
    protected final boolean dispatchCall(int what, Parcel src, Parcel dest, int flags)
            throws RemoteException {
        switch (what) {
            // Arguments are read in the order the sender wrote them, account before status, and
            // enforceNoDataAvail is checked before the handler runs.
            case 101: {
                GoogleSignInAccount account =
                        ParcelHelper.readParcelable(src, GoogleSignInAccount.CREATOR);
                Status status = ParcelHelper.readParcelable(src, Status.CREATOR);
                ParcelHelper.enforceNoDataAvail(src);
                onSignIn(account, status);
                break;
            }
            case 102: {
                Status status = ParcelHelper.readParcelable(src, Status.CREATOR);
                ParcelHelper.enforceNoDataAvail(src);
                onSignOut(status);
                break;
            }
            case 103: {
                Status status = ParcelHelper.readParcelable(src, Status.CREATOR);
                ParcelHelper.enforceNoDataAvail(src);
                onRevoke(status);
                break;
            }
            default:
                // Unknown codes return false without writing to dest.
                return false;
        }
        // Reached only when the handler returns; an exception thrown by the handler skips this
        // line.
        dest.writeNoException();
        return true;
    }
}
