/*
 * The receiving side of VideoControllerCallback. It turns incoming transaction codes into calls to
 * the abstract callback methods that a subclass implements, and writes an empty success reply for
 * each code it handles.
 */
package ads.bridge;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.il;
import com.google.android.gms.internal.ads.jl;

import obfuse.NPStringFog;

public abstract class VideoControllerCallbackStub extends il implements VideoControllerCallback {

    public VideoControllerCallbackStub() {
        super(NPStringFog.decode(""));
    }

    @Override
    protected final boolean u9(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        // The codes don't follow the interface's declaration order: 1 is end, 2 play, 3 start, 4
        // pause and 5 mute.
        if (code == 1) {
            onVideoEnd();
        } else if (code == 2) {
            onVideoPlay();
        } else if (code == 3) {
            onVideoStart();
        } else if (code == 4) {
            onVideoPause();
        } else {
            if (code != 5) {
                // An unknown code returns false and writes no reply, leaving the transaction
                // unhandled here.
                return false;
            }
            // Only code 5 carries data: a single boolean, read from the parcel before setMuted is
            // called.
            boolean muted = jl.g(parcel);
            jl.c(parcel);
            setMuted(muted);
        }
        reply.writeNoException();
        return true;
    }
}
