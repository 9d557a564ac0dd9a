/*
 * A binder interface through which a VideoControllerCallback is registered to hear the video's
 * events.
 */
package ads.bridge;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The ad service's video controller.
 */
public interface RemoteVideoController extends IInterface {
    void setCallback(VideoControllerCallback callback) throws RemoteException;
}
