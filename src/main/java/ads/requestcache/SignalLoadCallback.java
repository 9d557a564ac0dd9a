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
        AppContext.errorReporter().report(th, NPStringFog.decode(""));
        AdSignalUtils.logAsync(ClickHandler.getEventLogger(this.handler), ClickHandler.getEventSource(this.handler), NPStringFog.decode(""), new Pair[]{new Pair(NPStringFog.decode(""), th.getMessage()), new Pair(NPStringFog.decode(""), Integer.toString(ClickHandler.getLoadAttempts(this.handler).get()))});
        nh0.e(NPStringFog.decode(""), th);
        if (!((Boolean) FlagProvider.current().read(mt.s9)).booleanValue() || ClickHandler.getSignalsLoaded(this.handler).get()) {
            return;
        }
        // retry the load until the configured attempt limit is reached
        if (ClickHandler.getLoadAttempts(this.handler).getAndIncrement() < ((Integer) FlagProvider.current().read(mt.t9)).intValue()) {
            ClickHandler.scheduleSignalLoad(this.handler);
        }
    }

    @Override
    public final void b(Object obj) {
        SignalResponse signalResponse = (SignalResponse) obj;
        nh0.b(NPStringFog.decode(""));
        if (((Boolean) FlagProvider.current().read(mt.s9)).booleanValue()) {
            AdSignalUtils.logAsync(ClickHandler.getEventLogger(this.handler), ClickHandler.getEventSource(this.handler), NPStringFog.decode(""), new Pair[]{new Pair(NPStringFog.decode(""), Integer.toString(ClickHandler.getLoadAttempts(this.handler).get()))});
            ClickHandler.getSignalsLoaded(this.handler).set(true);
        }
    }
}
