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
        final Parcel z0 = z0();
        jl.d(z0, configParcel);
        M0(1, z0);
    }
    
    @Override
    public final boolean isConsentRequired() throws RemoteException {
        final Parcel l0 = L0(2, z0());
        final boolean g = jl.g(l0);
        l0.recycle();
        return g;
    }
}
