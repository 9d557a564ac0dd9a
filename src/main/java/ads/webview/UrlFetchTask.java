/*
 * Runs off the main thread to get the ContentLoader result and build the ad URL, then loads that
 * URL on the main thread.
 */
package ads.webview;

import android.os.AsyncTask;

import com.google.android.gms.internal.ads.ci;
import com.google.android.gms.internal.ads.nh0;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import obfuse.NPStringFog;

final class UrlFetchTask extends AsyncTask<Void, Void, String> {
    final AdWebView adView;

    UrlFetchTask(AdWebView adWebView) {
        this.adView = adWebView;
    }

    @Override
    protected final String doInBackground(Void... params) {
        String message = NPStringFog.decode("");
        try {
            // Waits at most one second. On interruption, loader failure or timeout, the error is
            // logged and the URL is still built, with signalHandler unchanged (null if it was
            // never set).
            this.adView.signalHandler = (ci) this.adView.initFuture.get(1000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            nh0.h(message, e);
        } catch (ExecutionException e) {
            nh0.h(message, e);
        } catch (TimeoutException e) {
            nh0.h(message, e);
        }
        return this.adView.buildUrl();
    }

    @Override
    protected final void onPostExecute(String url) {
        // Skips loading once initialize has nulled the WebView, or when no URL was built.
        if (this.adView.webView != null && url != null) {
            this.adView.webView.loadUrl(url);
        }
    }
}
