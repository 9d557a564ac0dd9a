/*
 * Typed proxy for the identifier service that turns one request into a single binder transaction.
 */
package app.identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import appid.IdRequest;

import obfuse.NPStringFog;

public final class ServiceProxy extends RemoteProxy {
    ServiceProxy(IBinder binder) {
        super(binder, NPStringFog.decode(""));
    }

    public final void sendRequest(IdRequest request, StatusCallback callback)
            throws RemoteException {
        Parcel data = newRequestParcel();
        ParcelHelper.writeParcelable(data, request);
        ParcelHelper.writeStrongInterface(data, callback);
        // Transaction code 1 is sent synchronously; the identifier itself arrives later through
        // the callback binder written above.
        transactVoid(1, data);
    }
}
