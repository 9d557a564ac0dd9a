/*
 * Sends AdListener callbacks across a binder with one numbered code per callback: 1 loaded, 2
 * permission result, 3 opened, 4 closed, 5 failed, 6 clicked, 7 impression, 8 ad request, 9 swipe
 * gesture. These numbers match the cases in AdListenerStub, so renumbering one side breaks the
 * other.
 */
package ads.bridge;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.hl;
import com.google.android.gms.internal.ads.jl;

import obfuse.NPStringFog;

public final class ListenerProxy extends hl implements AdListener
{
    
    ListenerProxy(final IBinder iBinder) {
        super(iBinder, NPStringFog.decode(""));
    }
    
    @Override
    public final void onPermissionResult(final int n) throws RemoteException {
        // Only this call and onAdRequest write an argument; the other seven codes carry none.
        final Parcel data = z0();
        data.writeInt(n);
        M0(2, data);
    }
    
    @Override
    public final void onAdClicked() throws RemoteException {
        M0(6, z0());
    }
    
    @Override
    public final void onAdClosed() throws RemoteException {
        M0(4, z0());
    }
    
    @Override
    public final void onAdOpened() throws RemoteException {
        M0(3, z0());
    }
    
    @Override
    public final void onAdLoaded() throws RemoteException {
        M0(1, z0());
    }
    
    @Override
    public final void onAdImpression() throws RemoteException {
        M0(7, z0());
    }
    
    @Override
    public final void onAdSwipeGesture() throws RemoteException {
        M0(9, z0());
    }
    
    @Override
    public final void onAdFailed() throws RemoteException {
        M0(5, z0());
    }
 
    @Override
    public final void onAdRequest(final AdRequest e) throws RemoteException {
        final Parcel data = z0();
        // AdListenerStub reads this request back for code 8 through AdRequest.CREATOR.
        jl.d(data, e);
        M0(8, data);
    }
}
