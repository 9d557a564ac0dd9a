/*
 * Relays the result of a script-side request back into the owner's WebView by running a script
 * built from a format template and the stored callback id. A failure is logged, then the id and
 * raw message are formatted in. A success wraps the id and message content in a JSON object,
 * falling back to the raw id and content if building that object throws.
 */
package ads.requestcache;

import com.google.android.gms.internal.ads.nh0;

import obfuse.NPStringFog;

import org.json.JSONException;
import org.json.JSONObject;

import js.JsCallback;
import js.JsMessage;

final class EvaluateCallback extends JsCallback {

    /**
     * Ties each result to the script-side request it answers; every script built here includes it.
     */
    final String callbackId;

    final JavascriptBridge owner;

    EvaluateCallback(JavascriptBridge owner, String callbackId) {
        this.owner = owner;
        this.callbackId = callbackId;
    }

    @Override
    public final void onFailure(String str) {
        nh0.g(NPStringFog.decode("").concat(String.valueOf(str)));
        JavascriptBridge.getWebView(this.owner).evaluateJavascript(String.format(NPStringFog.decode(""), new Object[]{this.callbackId, str}), null);
    }

    @Override
    public final void onSuccess(JsMessage jsMessage) {
        String format;
        String content = jsMessage.getContent();
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(NPStringFog.decode(""), this.callbackId);
            jSONObject.put(NPStringFog.decode(""), content);
            // The whole JSON object fills the template as one argument, while the fallback below
            // passes two.
            format = String.format(NPStringFog.decode(""), new Object[]{jSONObject});
        } catch (JSONException unused) {
            format = String.format(NPStringFog.decode(""), new Object[]{this.callbackId, jsMessage.getContent()});
        }
        JavascriptBridge.getWebView(this.owner).evaluateJavascript(format, null);
    }
}
