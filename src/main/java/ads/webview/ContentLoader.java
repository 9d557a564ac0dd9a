/*
 * Background job submitted by the AdWebView constructor. It builds a ci from bi.x, the request
 * info's o and the view's context, and UrlFetchTask reads the result through initFuture.
 */
package ads.webview;

import com.google.android.gms.internal.ads.bi;
import com.google.android.gms.internal.ads.ci;

import java.util.concurrent.Callable;

final class ContentLoader implements Callable {
    final AdWebView adView;

    ContentLoader(AdWebView adWebView) {
        this.adView = adWebView;
    }

    @Override
    public final Object call() throws Exception {
        return new ci(bi.x(AdWebView.getRequestInfo(this.adView).o, AdWebView.getContext(this.adView), false));
    }
}
