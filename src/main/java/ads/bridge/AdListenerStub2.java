package ads.bridge;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.il;
import com.google.android.gms.internal.ads.jl;

import obfuse.NPStringFog;

public abstract class AdListenerStub2 extends il implements AdListenerInterface {

    public AdListenerStub2() {
        super(NPStringFog.decode(""));
    }

    @Override
    protected final boolean u9(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            onAdClosed();
        } else if (code == 2) {
            onAdLoaded();
        } else if (code == 3) {
            onAdOpened();
        } else if (code == 4) {
            onAdClicked();
        } else {
            if (code != 5) {
                return false;
            }
            boolean muted = jl.g(parcel);
            jl.c(parcel);
            setMuted(muted);
        }
        reply.writeNoException();
        return true;
    }
}
