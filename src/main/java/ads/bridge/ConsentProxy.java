/*
 * Sends ConsentService calls across a binder. showConsentForm writes its ConfigParcel and uses
 * code 1; isConsentRequired uses code 2 and reads a boolean from the reply. Both codes match those
 * that ConsentStub dispatches on.
 */
package ads.bridge;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.hl;
import com.google.android.gms.internal.ads.jl;

import obfuse.NPStringFog;

public final class ConsentProxy extends hl implements ConsentService
{
    
    ConsentProxy(final IBinder iBinder) {
        super(iBinder, NPStringFog.decode(""));
    }
    
    @Override
    public final void showConsentForm(final ConfigParcel configParcel) throws RemoteException {
        final Parcel data = z0();
        jl.d(data, configParcel);
        M0(1, data);
    }
    
    @Override
    public final boolean isConsentRequired() throws RemoteException {
        // The reply parcel is recycled once the boolean has been taken from it, so nothing may
        // read it afterwards.
        final Parcel reply = L0(2, z0());
        final boolean required = jl.g(reply);
        reply.recycle();
        return required;
    }
}
