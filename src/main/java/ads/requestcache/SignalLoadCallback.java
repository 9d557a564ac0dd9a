/*
 * Follows a background signal load for the handler. On failure it reports the error and logs it
 * with the pending count. Then, if flag s9 is on and no signal has loaded yet, it triggers another
 * load while the count stays below the t9 limit. On success it logs the count and marks the
 * handler loaded, but only when s9 is on.
 */
package ads.requestcache;

import android.util.Pair;

import com.google.android.gms.internal.ads.mt;
import com.google.android.gms.internal.ads.nh0;
import com.google.android.gms.internal.ads.nh3;

import ads.bridge.FlagProvider;
import ads.webview.AppContext;

import obfuse.NPStringFog;

final class SignalLoadCallback implements nh3 {

    final ClickHandler handler;

    SignalLoadCallback(ClickHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void a(Throwable th) {
        AppContext.errorReporter().a(th, NPStringFog.decode(""));
        AdSignalUtils.logAsync(ClickHandler.getLogSink(this.handler), ClickHandler.getSignal(this.handler), NPStringFog.decode(""), new Pair[]{new Pair(NPStringFog.decode(""), th.getMessage()), new Pair(NPStringFog.decode(""), Integer.toString(ClickHandler.getPendingCount(this.handler).get()))});
        nh0.e(NPStringFog.decode(""), th);
        if (!((Boolean) FlagProvider.getFlags().get(mt.s9)).booleanValue() || ClickHandler.getLoaded(this.handler).get()) {
            return;
        }
        // retry the load until the configured attempt limit is reached
        if (ClickHandler.getPendingCount(this.handler).getAndIncrement() < ((Integer) FlagProvider.getFlags().get(mt.t9)).intValue()) {
            // The pre-increment value is compared, so a limit of 3 allows retries at counts 0, 1
            // and 2. The count keeps rising on each later failure.
            ClickHandler.triggerLoad(this.handler);
        }
    }

    @Override
    public final void b(Object obj) {
        SignalResponse signalResponse = (SignalResponse) obj;
        nh0.b(NPStringFog.decode(""));
        if (((Boolean) FlagProvider.getFlags().get(mt.s9)).booleanValue()) {
            AdSignalUtils.logAsync(ClickHandler.getLogSink(this.handler), ClickHandler.getSignal(this.handler), NPStringFog.decode(""), new Pair[]{new Pair(NPStringFog.decode(""), Integer.toString(ClickHandler.getPendingCount(this.handler).get()))});
            ClickHandler.getLoaded(this.handler).set(true);
        }
    }
}
