package appid;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.util.UUID;

/**
 * Stand-in for the binder of Play services' app-set id service, a host this machine lacks. It answers
 * each IdRequest at once on the caller's callback with a success Status and the id of its app set: a
 * random id it makes once and keeps, scoped to the app (1). The client's interface names are hidden
 * strings, which are "" here; the stand-in answers under the same names.
 */
public class IdServiceBinder extends Binder {

    private static final String DESCRIPTOR = "";
    private static final String CALLBACK_DESCRIPTOR = "";

    /**
     * The id lasts only as long as this binder object and is always app-scoped (1), unlike Play
     * services, which keeps its app-set id across restarts.
     */
    private final String id = UUID.randomUUID().toString();

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != FIRST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        data.readTypedObject(IdRequest.CREATOR);
        IBinder callback = data.readStrongBinder();

        Parcel answer = Parcel.obtain();
        try {
            answer.writeInterfaceToken(CALLBACK_DESCRIPTOR);
            answer.writeTypedObject(new Status(0), 0);
            answer.writeTypedObject(new IdResult(id, 1), 0);
            callback.transact(FIRST_CALL_TRANSACTION, answer, null, FLAG_ONEWAY);
        } finally {
            answer.recycle();
        }
        reply.writeNoException();
        return true;
    }
}
