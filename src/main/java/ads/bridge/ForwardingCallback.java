package ads.bridge;

import ads.VideoController;

public final class ForwardingCallback extends AdListenerStub2
{
    private final VideoController.Callback callback;

    public ForwardingCallback(final VideoController.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void setMuted(final boolean b) {
        this.callback.onMuteChanged(b);
    }

    @Override
    public final void onAdClosed() {
        this.callback.onVideoEnd();
    }

    @Override
    public final void onAdOpened() {
        this.callback.onVideoStart();
    }

    @Override
    public final void onAdLoaded() {
        this.callback.onVideoPlay();
    }

    @Override
    public final void onAdClicked() {
        this.callback.onVideoPause();
    }
}
