/*
 * getQueryInfo reads a signal for the WebView from signalProvider and passes it, together with the
 * page's request, to QueryInfoGenerator. The reply goes to an EvaluateCallback that holds this
 * bridge and the page's callback id.
 */
package ads.requestcache;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.ci;
import com.google.android.gms.internal.ads.or1;
import com.google.android.gms.internal.ads.u03;

import js.QueryInfoGenerator;

/**
 * The object added to an ad's WebView as its JavaScript bridge: the page asks it for query info, and the
 * answer is evaluated in the WebView under the page's callback id.
 */
final class JavascriptBridge {
    private final WebView webView;
    private final ci signalProvider;

    JavascriptBridge(WebView webView, ci signalProvider, or1 logSink, u03 pinger) {
        this.webView = webView;
        this.signalProvider = signalProvider;
    }

    /**
     * Static access to a bridge's WebView, for code outside this class that holds a bridge.
     */
    static WebView getWebView(JavascriptBridge bridge) {
        return bridge.webView;
    }

    /** Has query info generated for the page's request, with the WebView's signal; answers through the WebView. */
    @JavascriptInterface
    public void getQueryInfo(String callbackId, String request) {
        // JavaScript calls a @JavascriptInterface method on a WebView background thread, not the
        // main thread. The null third argument is passed to g as is.
        String signal = this.signalProvider.c().g(this.webView.getContext(), this.webView, null);
        QueryInfoGenerator.generate(request, signal, new EvaluateCallback(this, callbackId));
    }
}
