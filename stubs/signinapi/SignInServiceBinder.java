package signinapi;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;

/**
 * Stand-in for the binder of Play services' sign-in service, a host this machine lacks. A request
 * carries the caller's callbacks and sign-in options; the stand-in reads them and answers at once on
 * the callbacks, under the request's transaction code, with a success Status: signing out (102) and
 * revoking access (103) hold nothing here to undo. The interface names are hidden strings in the
 * code, "" here; the stand-in answers under the callbacks' own name.
 */
public class SignInServiceBinder extends Binder {

    private static final String DESCRIPTOR = "";

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 102 && code != 103) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        IBinder callbacks = data.readStrongBinder();
        data.readTypedObject(GoogleSignInOptions.CREATOR);

        Parcel answer = Parcel.obtain();
        Parcel answerReply = Parcel.obtain();
        try {
            answer.writeInterfaceToken(callbacks.getInterfaceDescriptor());
            answer.writeTypedObject(Status.u, 0);
            callbacks.transact(code, answer, answerReply, 0);
            answerReply.readException();
        } finally {
            answer.recycle();
            answerReply.recycle();
        }
        reply.writeNoException();
        return true;
    }
}
