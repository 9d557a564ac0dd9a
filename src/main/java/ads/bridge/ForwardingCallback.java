package ads.bridge;

import ads.VideoController;

public final class ForwardingCallback extends VideoCallbackStub
{
    private final VideoController.VideoLifecycleCallbacks callback;

    public ForwardingCallback(final VideoController.VideoLifecycleCallbacks callback) {
        this.callback = callback;
    }

    @Override
    public final void setMuted(final boolean b) {
        this.callback.onVideoMute(b);
    }

    @Override
    public final void onAdClosed() {
        this.callback.a();
    }

    @Override
    public final void onAdOpened() {
        this.callback.e();
    }

    @Override
    public final void onAdLoaded() {
        this.callback.d();
    }

    @Override
    public final void onAdClicked() {
        this.callback.c();
    }
}
