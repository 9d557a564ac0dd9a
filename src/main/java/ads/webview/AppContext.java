package ads.webview;

import android.util.Log;

import time.Clock;

/**
 * The ads code's shared services: the clock that times its entries and calls, and the reporter of
 * the errors it recovers from.
 */
public final class AppContext {
    private static final ErrorReporter ERROR_REPORTER = new ErrorReporter();

    private AppContext() {
    }

    public static Clock clock() {
        return Clock.getInstance();
    }

    public static ErrorReporter errorReporter() {
        return ERROR_REPORTER;
    }

    /** Writes a recovered error to the log under the caller's tag. */
    public static final class ErrorReporter {
        ErrorReporter() {
        }

        public void report(Throwable error, String tag) {
            Log.w(tag, String.valueOf(error.getMessage()), error);
        }
    }
}
