package logging;

import android.util.Log;

/**
 * Stand-in for Play services' logger: writes to the Android log under its tag, each message after the
 * logger's prefixes and formatted with its arguments where it has any.
 */
public class Logger {

    private final String tag;
    private final String prefix;

    public Logger(String tag, String... prefixes) {
        this.tag = tag;
        this.prefix = prefixes.length == 0 ? "" : "[" + String.join(", ", prefixes) + "] ";
    }

    public void debug(String message, Object... args) {
        // This stub always logs the message; Play services' logger writes debug messages only when
        // the tag is loggable at the debug level.
        Log.d(tag, format(message, args));
    }

    public void error(String message, Object... args) {
        Log.e(tag, format(message, args));
    }

    private String format(String message, Object... args) {
        return prefix + (args.length == 0 ? message : String.format(message, args));
    }
}
