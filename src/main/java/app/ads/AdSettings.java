/*
 * Device helpers for the ads code: a main-thread handler, an external view intent, a dialog
 * builder, and an instance method that builds the user-agent string.
 */
package app.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebSettings;

/** The ads code's device helpers: the main-thread handler, opening urls, dialogs and the user agent. */
public final class AdSettings {
    /**
     * Tied to the main looper, so anything posted to it runs on the main thread.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());

    /** Opens the uri in the app that views it. */
    public static void openUri(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK lets a non-Activity context, such as the application context, start the
        // activity. startActivity throws ActivityNotFoundException when no app handles the uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Opens the url outside the app; the source is the caller's. */
    public static void openUrlExternal(Context context, String source, String url) {
        openUri(context, Uri.parse(url));
    }

    public static AlertDialog.Builder createAlertBuilder(Context context) {
        return new AlertDialog.Builder(context);
    }

    /** The user agent that the ads code sends: the WebView's, with the client version. */
    public String buildHeader(Context context, String version) {
        // For example, version "x" gives the default WebView user agent followed by " (Mobile;
        // x)".
        return WebSettings.getDefaultUserAgent(context) + " (Mobile; " + version + ")";
    }
}
