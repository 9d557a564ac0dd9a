/*
 * Client-side binder proxy that asks a remote service for an adapter name and version. Each getter
 * passes a numeric code, 1 for the name and 2 for the version, and reads a single string from the
 * returned Parcel.
 */
package ads.bridge;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.hl;

import obfuse.NPStringFog;

public final class AdServiceProxy extends hl implements AdResponseInfo {
    AdServiceProxy(IBinder iBinder) {
        super(iBinder, NPStringFog.decode(""));
    }

    @Override
    public final String getAdapterName() throws RemoteException {
        // The reply's string is read before recycle; reading after recycle would use a Parcel
        // already returned to the pool.
        Parcel reply = L0(1, z0());
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final String getAdapterVersion() throws RemoteException {
        // Same pattern as getAdapterName with code 2.
        Parcel reply = L0(2, z0());
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }
}
