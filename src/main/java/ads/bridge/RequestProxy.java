/*
 * Sends RequestListener calls across a binder: start uses code 1 with no arguments, and
 * sendRequest uses code 2 after writing the AdRequest.
 */
package ads.bridge;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.hl;
import com.google.android.gms.internal.ads.jl;

import obfuse.NPStringFog;

public final class RequestProxy extends hl implements RequestListener
{
    
    RequestProxy(final IBinder iBinder) {
        super(iBinder, NPStringFog.decode(""));
    }
    
    @Override
    public final void sendRequest(final AdRequest e) throws RemoteException {
        final Parcel data = z0();
        jl.d(data, e);
        M0(2, data);
    }

    @Override
    public final void start() throws RemoteException {
        M0(1, z0());
    }
}
