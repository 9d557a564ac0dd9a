/*
 * Sends VideoListener calls across a binder with one code per call: 1 video request carrying an
 * AdRequest, 2 pause, 3 start, 4 play and 5 end.
 */
package ads.bridge;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.hl;
import com.google.android.gms.internal.ads.jl;

import obfuse.NPStringFog;

public final class VideoListenerProxy extends hl implements VideoListener
{

    VideoListenerProxy(final IBinder iBinder) {
        super(iBinder, NPStringFog.decode(""));
    }
    
    @Override
    public final void onVideoEnd() throws RemoteException {
        M0(5, z0());
    }

    @Override
    public final void onVideoStart() throws RemoteException {
        M0(3, z0());
    }

    @Override
    public final void onVideoPlay() throws RemoteException {
        M0(4, z0());
    }

    @Override
    public final void onVideoPause() throws RemoteException {
        M0(2, z0());
    }

    @Override
    public final void onVideoRequest(final AdRequest e) throws RemoteException {
        final Parcel data = z0();
        // The AdRequest is the only argument written for code 1; the other four codes send no
        // arguments.
        jl.d(data, e);
        M0(1, data);
    }
}
