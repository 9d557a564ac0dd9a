/*
 * A binder listener for a video ad: it receives the AdRequest and the pause, start, play and end
 * events.
 */
package ads.bridge;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Listener of a video ad's events.
 */
public interface VideoListener extends IInterface {
    void onVideoRequest(AdRequest request) throws RemoteException;

    void onVideoPause() throws RemoteException;

    void onVideoStart() throws RemoteException;

    void onVideoPlay() throws RemoteException;

    void onVideoEnd() throws RemoteException;
}
