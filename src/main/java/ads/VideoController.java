/*
 * Holds a user Callback and the current RemoteVideoController under one lock, and keeps the remote
 * side registered with the callback whichever of the two is set first. The callback reaches the
 * remote controller wrapped in a ForwardingCallback.
 */
package ads;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.nh0;

import ads.bridge.ForwardingCallback;
import ads.bridge.RemoteVideoController;

import obfuse.NPStringFog;

public final class VideoController {
  private final Object lock = new Object();
  private RemoteVideoController remoteController;
  private Callback callback;

  public VideoController() {
  }

  public void setCallback(Callback callback) {
    synchronized(lock) {
      this.callback = callback;
      if (remoteController != null) {
        try {
          // Null clears the remote registration; a RemoteException goes to nh0.e and the local
          // callback is still kept.
          remoteController.setCallback(callback == null ? null : new ForwardingCallback(callback));
        } catch (RemoteException e) {
          nh0.e(NPStringFog.decode(""), e);
        }
      }

    }
  }

  public abstract static class Callback {
    public Callback() {
    }

    public void onVideoStart() {
    }

    public void onMuteChanged(boolean isMuted) {
    }

    public void onVideoPlay() {
    }

    public void onVideoPause() {
    }

    public void onVideoEnd() {
    }
  }

  public final RemoteVideoController getRemoteController() {
    synchronized(lock) {
      return remoteController;
    }
  }

  public final void setRemoteController(RemoteVideoController remoteController) {
    synchronized(lock) {
      this.remoteController = remoteController;
      if (callback != null) {
        // Re-registers the stored callback on the new controller; the nested synchronized block
        // works because Java monitors are reentrant.
        setCallback(callback);
      }

    }
  }
}
