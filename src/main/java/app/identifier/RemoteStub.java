/*
 * Base for binder objects that receive calls. It registers itself as the local interface, lets the
 * framework handle system transaction codes, checks the interface token on application codes, and
 * forwards them to dispatchCall for subclasses to decode.
 */
package app.identifier;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import obfuse.NPStringFog;

public class RemoteStub extends Binder implements IInterface {

    protected RemoteStub(String descriptor) {
        // Registering the local interface lets queryLocalInterface return this object directly to
        // callers in the same process.
        attachInterface(this, NPStringFog.decode(""));
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are reserved for the framework, for example interface
        // and dump queries.
        boolean isSystemTransaction = code > IBinder.LAST_CALL_TRANSACTION;
        if (isSystemTransaction && super.onTransact(code, data, reply, flags)) {
            // Framework takes care of this call.
            return true;
        }
        if (!isSystemTransaction) {
            // Rejects parcels whose token does not match, so only correctly headed requests reach
            // dispatchCall.
            data.enforceInterface(getInterfaceDescriptor());
        }
        return dispatchCall(code, data, reply, flags);
    }

    protected boolean dispatchCall(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        throw null;
    }
}
