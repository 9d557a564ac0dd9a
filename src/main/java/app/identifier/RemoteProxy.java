/*
 * Client-side binder wrapper that builds request parcels headed by an interface token and sends
 * them as synchronous transactions. Subclasses call newRequestParcel, write their arguments, and
 * hand the parcel to transactVoid.
 */
package app.identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import obfuse.NPStringFog;

public class RemoteProxy implements IInterface {

    /**
     * The remote binder object.
     */
    private final IBinder binder;

    /**
     * The fully qualified name of the remote interface.
     */
    private final String descriptor;

    protected RemoteProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = NPStringFog.decode("");
    }

    protected final void transactVoid(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flags of 0 make this a blocking two-way call, and readException rethrows any
            // exception the remote side wrote into the reply.
            binder.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            // Both parcels are recycled even on failure, so callers must not touch the request
            // parcel after passing it in.
            data.recycle();
            reply.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    protected final Parcel newRequestParcel() {
        Parcel data = Parcel.obtain();
        // The token written here is what the receiving stub checks with enforceInterface.
        data.writeInterfaceToken(descriptor);
        return data;
    }
}
