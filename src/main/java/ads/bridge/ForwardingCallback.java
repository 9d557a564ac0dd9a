/*
 * Adapts a VideoController.Callback to the VideoControllerCallbackStub methods, passing each call
 * through unchanged; setMuted is delivered as onMuteChanged with the same flag.
 */
package ads.bridge;

import ads.VideoController;

public final class ForwardingCallback extends VideoControllerCallbackStub
{
    /**
     * Every method uses this without a null check, so it must be non-null.
     */
    private final VideoController.Callback callback;

    public ForwardingCallback(final VideoController.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void setMuted(final boolean b) {
        this.callback.onMuteChanged(b);
    }

    @Override
    public final void onVideoEnd() {
        this.callback.onVideoEnd();
    }

    @Override
    public final void onVideoStart() {
        this.callback.onVideoStart();
    }

    @Override
    public final void onVideoPlay() {
        this.callback.onVideoPlay();
    }

    @Override
    public final void onVideoPause() {
        this.callback.onVideoPause();
    }
}
