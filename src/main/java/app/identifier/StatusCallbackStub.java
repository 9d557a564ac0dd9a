/*
 * Receiving side of StatusCallback that unpacks incoming transactions into onResult calls for
 * subclasses.
 */
package app.identifier;

import android.os.Parcel;
import android.os.RemoteException;

import appid.IdResult;

import com.google.android.gms.common.api.Status;

import obfuse.NPStringFog;

public abstract class StatusCallbackStub extends RemoteStub implements StatusCallback {

    public StatusCallbackStub() {
        super(NPStringFog.decode(""));
    }

    @Override
    protected final boolean dispatchCall(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        switch (code) {
            case 1:
                // The status is read first and then the result, so the sender must write them in
                // that order.
                Status status = ParcelHelper.readParcelable(data, Status.CREATOR);
                IdResult result = ParcelHelper.readParcelable(data, IdResult.CREATOR);
                onResult(status, result);
                return true;
            default:
                break;
        }
        // Returning false for unknown codes lets the binder report the transaction as unhandled.
        return false;
    }
}
