/*
 * Runnable that, when run, calls restart on its AdsManager with the stored context and null.
 */
package ads.bridge;

import android.content.Context;

/**
 * Initializes mediation on a background thread.
 */
final class BackgroundInitTask implements Runnable {
    final AdsManager manager;
    final Context ctx;

    BackgroundInitTask(AdsManager manager, Context ctx, String appId) {
        this.manager = manager;
        this.ctx = ctx;
    }

    @Override
    public void run() {
        this.manager.restart(this.ctx, null);
    }
}
