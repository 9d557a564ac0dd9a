package ads.requestcache;

import android.webkit.WebView;

import com.google.android.gms.internal.ads.ci;
import com.google.android.gms.internal.ads.or1;
import com.google.android.gms.internal.ads.u03;

/** The object added to an ad's WebView as its JavaScript bridge; it keeps the WebView. */
final class JavascriptBridge {
    private final WebView webView;

    JavascriptBridge(WebView webView, ci signalProvider, or1 logSink, u03 pinger) {
        this.webView = webView;
    }

    static WebView getWebView(JavascriptBridge bridge) {
        return bridge.webView;
    }
}
