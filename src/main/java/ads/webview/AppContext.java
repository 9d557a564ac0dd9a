/*
 * A static access point for shared ads services: a clock, an error reporter, one AdSettings and
 * one Services object. CORE and SERVICES are created once when the class loads, and every call
 * returns the same instances. clock and errorReporter, by contrast, look up their object on each
 * call.
 */
package ads.webview;

import com.google.android.gms.internal.ads.la0;
import com.welrovex.chaos.os.CRuntime;

import app.ads.AdSettings;

import time.Clock;

/**
 * The ads code's shared services: the clock that times its entries and calls, and the reporter of
 * the errors it recovers from.
 */
public final class AppContext {
    private static final AdSettings CORE = new AdSettings();
    private static final Services SERVICES = new Services();

    private AppContext() {
    }

    public static Clock clock() {
        return Clock.getInstance();
    }

    public static la0 errorReporter() {
        // Looked up for CRuntime.context on every call rather than cached here.
        return la0.c(CRuntime.context);
    }

    public static AdSettings getCore() {
        return CORE;
    }

    public static Services getServices() {
        return SERVICES;
    }

    /** The ads code's services: its preferences and the ad runtime. */
    public static final class Services {
        /**
         * There is one Preferences per Services, and Services is shared, so every caller sees the
         * same stored state.
         */
        private final Preferences preferences = new Preferences();

        public Preferences getPreferences() {
            return preferences;
        }

        /** Told when a JavaScript bridge is added to an ad's WebView; the ad service that hears it isn't rebuilt here. */
        public void onBridgeAttached() {
        }
    }

    /** The ad tracker's stored state: limit ad tracking and the status it was set for. */
    public static final class Preferences {
        /**
         * volatile so that a value set on one thread is seen by reads on another without locking.
         * Each field is written on its own, so the two aren't updated together atomically.
         */
        private volatile boolean limitTracking;
        private volatile String status = "";

        public void setLimitTracking(boolean limitTracking) {
            this.limitTracking = limitTracking;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }
    }
}
