/*
 * Receives consent calls. asInterface returns the local ConsentService when the binder lives in
 * this process and a ConsentProxy otherwise. u9 turns codes 1 and 2 into showConsentForm and
 * isConsentRequired on the subclass.
 */
package ads.bridge;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.il;
import com.google.android.gms.internal.ads.jl;

import obfuse.NPStringFog;

public abstract class ConsentStub extends il implements ConsentService
{
    public ConsentStub() {
        super(NPStringFog.decode(""));
    }
    
    /**
     * A null binder gives null; a binder whose local interface is not a ConsentService is wrapped
     * in a new ConsentProxy.
     */
    public static ConsentService asInterface(final IBinder binder) {
        if (binder == null) {
            return null;
        }
        final IInterface queryLocalInterface = binder.queryLocalInterface(NPStringFog.decode(""));
        if (queryLocalInterface instanceof ConsentService) {
            return (ConsentService)queryLocalInterface;
        }
        return new ConsentProxy(binder);
    }
    
    @Override
    protected final boolean u9(final int n, final Parcel parcel, final Parcel parcel2, final int n2) throws RemoteException {
        if (n == 1) {
            final ConfigParcel configParcel = (ConfigParcel)jl.a(parcel, ConfigParcel.CREATOR);
            jl.c(parcel);
            this.showConsentForm(configParcel);
            parcel2.writeNoException();
            return true;
        }
        // Any code other than 1 or 2 returns false and leaves the reply untouched.
        if (n != 2) {
            return false;
        }
        // The boolean travels as int 1 or 0, written after writeNoException so that the reply
        // header comes before the result.
        final int consentRequired = this.isConsentRequired() ? 1 : 0;
        parcel2.writeNoException();
        parcel2.writeInt(consentRequired);
        return true;
    }
}
