/*
 * A function step that takes a signal and returns the stored click uri with the signal added by
 * ClickHandler.appendOptionalParam.
 */
package ads.requestcache;

import android.net.Uri;

import com.google.android.gms.internal.ads.l93;

/** Adds the query-info signal, when there is one, to a click url. */
final class ClickSignalAppender implements l93<String, Uri> {
    private final Uri uri;

    ClickSignalAppender(ClickHandler handler, Uri uri) {
        this.uri = uri;
    }

    @Override
    public Uri apply(String signal) {
        return ClickHandler.appendOptionalParam(this.uri, signal);
    }
}
