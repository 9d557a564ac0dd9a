/*
 * A binder callback for video events: pause, end, play and start, plus the mute state as a
 * boolean.
 */
package ads.bridge;

import android.os.IInterface;
import android.os.RemoteException;

public interface VideoControllerCallback extends IInterface {
    void onVideoPause() throws RemoteException;

    void onVideoEnd() throws RemoteException;

    void onVideoPlay() throws RemoteException;

    void onVideoStart() throws RemoteException;

    void setMuted(boolean muted) throws RemoteException;
}
