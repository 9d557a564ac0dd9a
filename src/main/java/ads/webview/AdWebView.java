/*
 * Shows an ad inside a WebView behind the ad-service interface. The constructor creates a
 * collapsed, JavaScript-enabled WebView and submits a ContentLoader to a background executor.
 * loadAd fills AdRequestParams and starts a UrlFetchTask, which waits briefly for the loader's
 * result, stores it as signalHandler, builds the URL with buildUrl and loads it. AdWebViewClient
 * then reacts to the page's navigations: it notifies the listener from setAdListener and resizes
 * the view through setLayoutHeight and parseHeightParam. initialize tears everything down and
 * leaves webView null. Most other interface methods throw IllegalStateException, return null or
 * false, or do nothing.
 */
package ads.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.aa0;
import com.google.android.gms.internal.ads.bi0;
import com.google.android.gms.internal.ads.ci;
import com.google.android.gms.internal.ads.di;
import com.google.android.gms.internal.ads.gh0;
import com.google.android.gms.internal.ads.lu;
import com.google.android.gms.internal.ads.nh0;
import com.google.android.gms.internal.ads.pn;
import com.google.android.gms.internal.ads.rc0;
import com.google.android.gms.internal.ads.th0;
import com.google.android.gms.internal.ads.uu;
import com.google.android.gms.internal.ads.w90;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;

import ads.bridge.AdListener;
import ads.bridge.AdCallback;
import ads.bridge.AdRequestParcel;
import ads.bridge.AdServiceStub;
import ads.bridge.AdSizeInfo;
import ads.bridge.AdsSettingsParcel;
import ads.bridge.AppEventListener;
import ads.bridge.ConsentService;
import ads.bridge.PublisherInfo;
import ads.bridge.PlainProxy;
import ads.bridge.AdEventListener;
import ads.bridge.RequestListener;
import ads.bridge.RequestConfigParcel;
import ads.bridge.VersionParcel;
import ads.bridge.MediationInfo;
import ads.bridge.VideoListener;

import checks.Checks;

import obfuse.NPStringFog;

import dynamic.IObjectWrapper;
import dynamic.ObjectWrapper;

public final class AdWebView extends AdServiceStub {
    /**
     * Stays null until UrlFetchTask gets the ContentLoader result within its timeout. Every reader
     * checks for null, so touches and clicks before then go through without it.
     */
    ci signalHandler;
    private final AdRequestParams params;
    private final Context context;
    private AsyncTask fetchTask;
    /**
     * Set to null by initialize. setLayoutHeight, loadAd and UrlFetchTask.onPostExecute each check
     * for that.
     */
    WebView webView;
    /**
     * Future for the ContentLoader result. It is started in the constructor and read by
     * UrlFetchTask with a one-second limit.
     */
    final Future initFuture;
    private final AdSizeInfo adSize;
    /**
     * Set only by setAdListener and may stay null, so AdWebViewClient checks it before every
     * notification.
     */
    AdListener callback;
    private final th0 requestInfo;

    public AdWebView(Context context, AdSizeInfo adSize, String adUnitId, th0 requestInfo) {
        this.context = context;
        this.requestInfo = requestInfo;
        this.adSize = adSize;
        this.webView = new WebView(context);
        // Started here so the loader can already be running by the time loadAd's task waits on it.
        this.initFuture = bi0.a.z0(new ContentLoader(this));
        this.params = new AdRequestParams(context, adUnitId);
        // Height zero keeps the view collapsed until the page signals a loaded ad and its height.
        setLayoutHeight(0);
        this.webView.setVerticalScrollBarEnabled(false);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setWebViewClient(new AdWebViewClient(this));
        this.webView.setOnTouchListener(new AdTouchListener(this));
    }

    /**
     * This accessor and getContext give ContentLoader and AdWebViewClient access to private state
     * from within the package.
     */
    static th0 getRequestInfo(AdWebView adView) {
        return adView.requestInfo;
    }

    /**
     * Returns the URL unchanged while there is no signal handler. Otherwise the handler's
     * rewritten Uri is used. If the handler throws di, the error is logged and the plainly parsed
     * URL is kept.
     */
    static String applyClickSignals(AdWebView adView, String url) {
        if (adView.signalHandler != null) {
            Uri uri = Uri.parse(url);
            try {
                uri = adView.signalHandler.a(uri, adView.context, null, null);
            } catch (di e) {
                nh0.h(NPStringFog.decode(""), e);
            }
            url = uri.toString();
        }
        return url;
    }

    /**
     * Starts an activity with a fixed action and the URL as data, using the stored context, so the
     * click is handled outside the WebView.
     */
    static void openIntent(AdWebView adView, String url) {
        Intent intent = new Intent(NPStringFog.decode(""));
        intent.setData(Uri.parse(url));
        adView.context.startActivity(intent);
    }

    static Context getContext(AdWebView adView) {
        return adView.context;
    }

    @Override
    public final String getAdUnitId() throws RemoteException {
        return null;
    }

    @Override
    public final void setAdUnitId(String adUnitId) throws RemoteException {
        throw new IllegalStateException(NPStringFog.decode(""));
    }

    @Override
    public final void setContextWrapper(IObjectWrapper wrapped) {
    }

    @Override
    public final void setAdSize(AdSizeInfo size) throws RemoteException {
        throw new IllegalStateException(NPStringFog.decode(""));
    }

    @Override
    public final boolean isLoading() throws RemoteException {
        return false;
    }

    @Override
    public final boolean isReady() throws RemoteException {
        return false;
    }

    @Override
    public final void destroy() throws RemoteException {
        throw new IllegalStateException(NPStringFog.decode(""));
    }

    @Override
    public final void setMediationContent(aa0 adInfo, String value) throws RemoteException {
        throw new IllegalStateException(NPStringFog.decode(""));
    }

    @Override
    public final void setNativeAdListener(pn listener) throws RemoteException {
        throw new IllegalStateException(NPStringFog.decode(""));
    }

    @Override
    public final void setConsentService(ConsentService consentListener) {
    }

    @Override
    public final void setAdCallback(AdCallback listenerWrapper) throws RemoteException {
        throw new IllegalStateException(NPStringFog.decode(""));
    }

    @Override
    public final void setNativeCallback(w90 listener) throws RemoteException {
        throw new IllegalStateException(NPStringFog.decode(""));
    }

    @Override
    public final void pause() throws RemoteException {
        // Checks the main thread and changes no state; resume does the same.
        Checks.checkMainThread(NPStringFog.decode(""));
    }

    @Override
    public final void loadAdWithListener(AdRequestParcel adRequest, RequestListener adLoadListener) {
    }

    @Override
    public final void setAppEventListener(AppEventListener listener) throws RemoteException {
        throw new IllegalStateException(NPStringFog.decode(""));
    }

    @Override
    public final void resume() throws RemoteException {
        Checks.checkMainThread(NPStringFog.decode(""));
    }

    @Override
    public final void setUserId(String userId) {
        throw new IllegalStateException(NPStringFog.decode(""));
    }

    @Override
    public final AdListener getAdListener() {
        throw new IllegalStateException(NPStringFog.decode(""));
    }

    @Override
    public final void setManualImpressions(boolean manual) throws RemoteException {
    }

    @Override
    public final Bundle getExtras() {
        throw new IllegalStateException(NPStringFog.decode(""));
    }

    @Override
    public final AdSizeInfo getAdSize() throws RemoteException {
        return this.adSize;
    }

    @Override
    public final MediationInfo getVideoController() {
        return null;
    }

    @Override
    public final void setAdsSettings(AdsSettingsParcel adsSettingsParcel) {
        throw new IllegalStateException(NPStringFog.decode(""));
    }

    @Override
    public final AppEventListener getAppEventListener() {
        throw new IllegalStateException(NPStringFog.decode(""));
    }

    @Override
    public final void setInAppPurchaseListener(AdEventListener listener) {
        throw new IllegalStateException(NPStringFog.decode(""));
    }

    @Override
    public final PublisherInfo getInAppPurchaseListener() {
        return null;
    }

    /**
     * Starts from a fixed scheme and the config path uu.d. It appends the request package, ad unit
     * id and package-version string, then every extras entry in sorted key order. The signal
     * handler may rewrite the Uri; on di the unrewritten one is kept. Only the encoded query
     * survives. With a query of a=1&b=2, the result is buildQueryPrefix(), then the fixed
     * separator, then a=1&b=2.
     */
    final String buildUrl() {
        Uri.Builder builder = new Uri.Builder().scheme(NPStringFog.decode("")).appendEncodedPath((String) uu.d.e());
        builder.appendQueryParameter(NPStringFog.decode(""), this.params.getRequestPackage());
        builder.appendQueryParameter(NPStringFog.decode(""), this.params.getAdUnitId());
        builder.appendQueryParameter(NPStringFog.decode(""), this.params.getPackageVersion());
        Map extraParams = this.params.getParams();
        for (String key : (Set<String>) extraParams.keySet()) {
            builder.appendQueryParameter(key, (String) extraParams.get(key));
        }
        Uri uri = builder.build();
        if (this.signalHandler != null) {
            try {
                uri = this.signalHandler.b(uri, this.context);
            } catch (di e) {
                nh0.h(NPStringFog.decode(""), e);
            }
        }
        // The builder's scheme and path are not part of the returned string; the prefix takes
        // their place.
        String prefix = buildQueryPrefix();
        String encodedQuery = uri.getEncodedQuery();
        String separator = NPStringFog.decode("");
        return new StringBuilder(((String.valueOf(prefix).length() + 1) + String.valueOf(separator).length()) + String.valueOf(encodedQuery).length()).append(prefix).append(separator).append(encodedQuery).toString();
    }

    @Override
    public final void setConfig(RequestConfigParcel listener) {
        throw new IllegalStateException(NPStringFog.decode(""));
    }

    @Override
    public final IObjectWrapper getWrappedView() throws RemoteException {
        // Must run on the main thread; the host receives the WebView itself, wrapped.
        Checks.checkMainThread(NPStringFog.decode(""));
        return ObjectWrapper.wrap(this.webView);
    }

    @Override
    public final void setVersionInfo(VersionParcel versionParcel) {
        throw new IllegalStateException(NPStringFog.decode(""));
    }

    @Override
    public final void stop() throws RemoteException {
        throw new IllegalStateException(NPStringFog.decode(""));
    }

    /**
     * Recomputed on every call from the current app id, and a fixed id is used when that id is
     * null or empty. AdWebViewClient compares navigations against this same string, so URLs from
     * buildUrl are recognized as the ad's own.
     */
    final String buildQueryPrefix() {
        String appId = this.params.getAppId();
        if (TextUtils.isEmpty(appId)) {
            appId = NPStringFog.decode("");
        }
        String appIdText = String.valueOf(appId);
        String path = String.valueOf((String) uu.d.e());
        return new StringBuilder(NPStringFog.decode("").length() + appIdText.length() + path.length()).append(NPStringFog.decode("")).append(appIdText).append(path).toString();
    }

    @Override
    public final void setVideoListener(VideoListener videoListener) {
    }

    @Override
    public final void setAdListener(AdListener clientListener) throws RemoteException {
        this.callback = clientListener;
    }

    @Override
    public final void setCustomClickListener(PlainProxy plainProxy) throws RemoteException {
        throw new IllegalStateException(NPStringFog.decode(""));
    }

    @Override
    public final String getMediationName() throws RemoteException {
        return null;
    }

    @Override
    public final String getResponseId() {
        throw new IllegalStateException(NPStringFog.decode(""));
    }

    @Override
    public final void setPaidEventListener(rc0 renderer) throws RemoteException {
        throw new IllegalStateException(NPStringFog.decode(""));
    }

    @Override
    public final void setInAppListener(lu listener) throws RemoteException {
        throw new IllegalStateException(NPStringFog.decode(""));
    }

    /**
     * The width always matches the parent and the height is in pixels, with 0 collapsing the view.
     * Nothing happens once initialize has nulled the WebView.
     */
    final void setLayoutHeight(int height) {
        if (this.webView != null) {
            this.webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
    }

    /**
     * Returns 0 when the query parameter is missing, empty or not an int, for example abc or
     * 99999999999, which is beyond int range. Otherwise the parsed number and the display metrics
     * go through gh0.r, whose result becomes the height.
     */
    final int parseHeightParam(String url) {
        String queryParameter = Uri.parse(url).getQueryParameter(NPStringFog.decode(""));
        if (TextUtils.isEmpty(queryParameter)) {
            return 0;
        }
        try {
            return gh0.r(this.context.getResources().getDisplayMetrics(), Integer.parseInt(queryParameter));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public final void setImmersiveMode(boolean isImmersive) {
        throw new IllegalStateException(NPStringFog.decode(""));
    }

    @Override
    public final boolean loadAd(AdRequestParcel adRequest) throws RemoteException {
        // Fails once initialize has destroyed the WebView.
        Checks.checkNotNull(this.webView,
                NPStringFog.decode(""));
        // Params must be filled before the task starts, because buildUrl reads them on the task's
        // background thread.
        this.params.populate(adRequest, this.requestInfo);
        // Only the latest task is kept, so initialize can cancel only that one. The method returns
        // true right away, and the page loads asynchronously.
        this.fetchTask = new UrlFetchTask(this).execute(new Void[0]);
        return true;
    }

    @Override
    public final void initialize() throws RemoteException {
        // Tears the ad down on the main thread. Cancelling the fetch task keeps its onPostExecute
        // from running, the loader future is cancelled, and the WebView is destroyed and nulled so
        // later calls treat it as gone.
        Checks.checkMainThread(NPStringFog.decode(""));
        if (this.fetchTask != null) {
            this.fetchTask.cancel(true);
        }
        this.initFuture.cancel(true);
        this.webView.destroy();
        this.webView = null;
    }
}
