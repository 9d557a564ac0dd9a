package ads.webview;

import com.google.android.gms.internal.ads.la0;
import com.welrovex.chaos.os.CRuntime;

import time.Clock;

/**
 * The ads code's shared services: the clock that times its entries and calls, and the reporter of
 * the errors it recovers from.
 */
public final class AppContext {

    private AppContext() {
    }

    public static Clock clock() {
        return Clock.getInstance();
    }

    public static la0 errorReporter() {
        return la0.c(CRuntime.context);
    }
}
