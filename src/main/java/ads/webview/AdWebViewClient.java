/*
 * Decides what happens to each navigation and load error of the ad WebView. Navigations under the
 * ad's own prefix load normally. A few fixed URL prefixes act as signals that notify the
 * AdWebView's listener and resize or collapse the view. Any other URL counts as a click that is
 * reported and opened outside the WebView. Returning true from shouldOverrideUrlLoading keeps the
 * WebView from loading that URL.
 */
package ads.webview;

import android.os.RemoteException;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.internal.ads.cv2;
import com.google.android.gms.internal.ads.nh0;

import obfuse.NPStringFog;

final class AdWebViewClient extends WebViewClient {
    final AdWebView adView;

    AdWebViewClient(AdWebView adWebView) {
        this.adView = adWebView;
    }

    @Override
    public final void onReceivedError(WebView webView,
                                      WebResourceRequest webResourceRequest,
                                      WebResourceError webResourceError) {
        // A load error reports the same codes as the second signal prefix, 1 to onAdRequest and 0
        // to onPermissionResult, but leaves the height unchanged. Each call has its own try, so a
        // RemoteException in the first does not skip the second.
        String TAG = NPStringFog.decode("");
        if (this.adView.callback != null) {
            try {
                this.adView.callback.onAdRequest(cv2.d(1, null, null));
            } catch (RemoteException e) {
                nh0.i(TAG, e);
            }
        }
        if (this.adView.callback != null) {
            try {
                this.adView.callback.onPermissionResult(0);
            } catch (RemoteException e) {
                nh0.i(TAG, e);
            }
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // URLs under the ad's own prefix keep loading inside the WebView
        if (url.startsWith(this.adView.buildQueryPrefix())) {
            return false;
        }
        // The prefixes are tested in order and the first match wins, so the ad's own prefix above
        // takes precedence over every signal prefix.
        String TAG = NPStringFog.decode("");
        // Reports code 3 to both listener calls and collapses the view.
        if (url.startsWith(NPStringFog.decode(""))) {
            if (this.adView.callback != null) {
                try {
                    this.adView.callback.onAdRequest(cv2.d(3, null, null));
                } catch (RemoteException e) {
                    nh0.i(TAG, e);
                }
            }
            if (this.adView.callback != null) {
                try {
                    this.adView.callback.onPermissionResult(3);
                } catch (RemoteException e) {
                    nh0.i(TAG, e);
                }
            }
            this.adView.setLayoutHeight(0);
            return true;
        } else if (url.startsWith(NPStringFog.decode(""))) {
            if (this.adView.callback != null) {
                try {
                    this.adView.callback.onAdRequest(cv2.d(1, null, null));
                } catch (RemoteException e) {
                    nh0.i(TAG, e);
                }
            }
            if (this.adView.callback != null) {
                try {
                    this.adView.callback.onPermissionResult(0);
                } catch (RemoteException e) {
                    nh0.i(TAG, e);
                }
            }
            this.adView.setLayoutHeight(0);
            return true;
        } else if (url.startsWith(NPStringFog.decode(""))) {
            if (this.adView.callback != null) {
                try {
                    this.adView.callback.onAdLoaded();
                } catch (RemoteException e) {
                    nh0.i(TAG, e);
                }
            }
            this.adView.setLayoutHeight(this.adView.parseHeightParam(url));
            return true;
        } else if (url.startsWith(NPStringFog.decode(""))) {
            return true;
        } else {
            if (this.adView.callback != null) {
                try {
                    // Both calls share one try, so if onAdClicked throws, onAdOpened is skipped;
                    // the URL is still opened.
                    this.adView.callback.onAdClicked();
                    this.adView.callback.onAdOpened();
                } catch (RemoteException e) {
                    nh0.i(TAG, e);
                }
            }
            // Any other URL is opened outside the WebView
            AdWebView.openIntent(this.adView, AdWebView.applyClickSignals(this.adView, url));
            return true;
        }
    }
}
