/*
 * Checks that VideoController hands its callback to the remote controller wrapped in a
 * ForwardingCallback, and that calls arriving over that wrapper's binder reach the local callback.
 * The fake remote only stores what it is given, and send drives it as a binder caller would, so
 * heard shows which local methods each call reached.
 */
package ads;

import static org.junit.Assert.*;

import android.os.IBinder;
import android.os.Parcel;

import ads.bridge.ForwardingCallback;
import ads.bridge.RemoteVideoController;
import ads.bridge.VideoControllerCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoControllerTest {
  private final List<String> heard = new ArrayList<>();
  private VideoControllerCallback forwarded;

  private final VideoController.Callback callback = new VideoController.Callback() {
    public void onVideoStart() { heard.add("start"); }
    public void onMuteChanged(boolean isMuted) { heard.add("muted " + isMuted); }
    public void onVideoPlay() { heard.add("play"); }
    public void onVideoPause() { heard.add("pause"); }
    public void onVideoEnd() { heard.add("end"); }
  };

  /**
   * The remote controller only stores the callback it receives, so forwarded shows what
   * VideoController passed on, or null when it passed null.
   */
  private final RemoteVideoController remote = new RemoteVideoController() {
    public void setCallback(VideoControllerCallback callback) { forwarded = callback; }
    public IBinder asBinder() { return null; }
  };

  /** Calls the forwarded callback as the ad service does, through its binder. */
  private void send(int code, int... argument) throws Exception {
    Parcel data = Parcel.obtain();
    // The stub behind the binder checks an interface token before reading arguments, so every call
    // starts with one.
    data.writeInterfaceToken("");
    for (int value : argument) {
      data.writeInt(value);
    }
    Parcel reply = Parcel.obtain();
    assertTrue(forwarded.asBinder().transact(code, data, reply, 0));
    // readException rethrows any exception the callback side wrote into the reply, so a failing
    // callback fails the test here.
    reply.readException();
  }

  @Test
  public void callbackIsForwardedWhenControllerComesOrAtOnce() throws Exception {
    VideoController controller = new VideoController();
    controller.setCallback(callback);
    controller.setRemoteController(remote);
    // The codes go out as 3, 2, 4, 5 and 1, and heard records the callbacks in arrival order. The
    // extra int 1 on code 5 comes out as muted true.
    send(3);
    send(2);
    send(4);
    send(5, 1);
    send(1);
    assertEquals("[start, play, pause, muted true, end]", heard.toString());

    // Clearing the callback also clears the remote one. Setting it again forwards at once, because
    // the remote controller is already attached.
    controller.setCallback(null);
    assertNull(forwarded);
    controller.setCallback(callback);
    assertTrue(forwarded instanceof ForwardingCallback);
  }
}
