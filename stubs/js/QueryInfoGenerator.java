package js;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Play services' query info generator, the ads client's work: the query is the page's request,
 * read as a JSON object, with the signal it is given added; an unreadable request is answered with the error.
 * It answers on the main thread, where a WebView takes script.
 */
public final class QueryInfoGenerator {
    private QueryInfoGenerator() {
    }

    public static void generate(String request, String signal, JsCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String query;
            try {
                query = new JSONObject(request == null ? "" : request).put("signal", signal).toString();
            } catch (JSONException e) {
                callback.onFailure(e.getMessage());
                return;
            }
            callback.onSuccess(new JsMessage(query));
        });
    }
}
