/*
 * Runs one HTTP request inside a callable handed to bi0.a.z0 and returns the Future that call
 * gives back. The callable sets the headers, writes a POST body when asked, and reads the body
 * only for a 2xx status.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.bi0;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.Future;

import streams.StreamUtils;

/** Fetches a url in the background; its future answers the reply's body, or null for a failed reply. */
final class FetchTask {
    FetchTask(Context context) {
    }

    /** Method 0 is a GET, any other a POST of the body. */
    Future<String> execute(int method, String url, Map<String, String> headers, byte[] body) {
        return bi0.a.z0(() -> {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    // Headers with an empty name are skipped; a header with an empty value is
                    // still set.
                    if (!header.getKey().isEmpty()) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                }
                if (method != 0) {
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    // The output stream is opened and closed even when the body is null, so the
                    // POST is still sent with an empty body.
                    try (OutputStream out = connection.getOutputStream()) {
                        if (body != null) {
                            out.write(body);
                        }
                    }
                }
                // Integer division groups status codes by hundreds: 204 gives 2 and its body is
                // read, while 304 gives 3 and yields null.
                if (connection.getResponseCode() / 100 != 2) {
                    return null;
                }
                return new String(StreamUtils.readFully(connection.getInputStream(), true), StandardCharsets.UTF_8);
            } finally {
                // Runs whether the callable returns a body, returns null or throws, so the
                // connection is always released. Exceptions inside the callable aren't caught
                // here.
                connection.disconnect();
            }
        });
    }
}
