/*
 * Runnable that AdsManager.initialize queues on the ch0.b executor to run retryInitialize with the
 * stored context.
 */
package ads.bridge;

import android.content.Context;

public final class InitTask implements Runnable
{
    public final Context ctx;
    public final AdsManager manager;

    public InitTask(final AdsManager manager, final Context ctx, final String s) {
        this.manager = manager;
        this.ctx = ctx;
    }
    
    @Override
    public final void run() {
        this.manager.retryInitialize(this.ctx, null);
    }
}
