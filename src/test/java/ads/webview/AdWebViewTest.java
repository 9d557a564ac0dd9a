/*
 * Drives AdWebView under Robolectric. Each case builds a view with a unit id and a th0, records
 * every listener callback as a short string, and loads an ad through a request built from AdMob
 * extras and a stored preference. AsyncTask bodies run inline and the main looper is idled after
 * loading, so queued load work has run by the time load() returns. The cases cover URL building,
 * which URLs the web view client keeps or rejects, dp height parsing, click URLs and teardown.
 */
package ads.webview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.internal.ads.th0;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import ads.bridge.AdListenerStub;
import ads.bridge.AdRequest;
import ads.bridge.AdRequestFactory;
import ads.bridge.AdSizeInfo;
import ads.bridge.RequestSource;
import dynamic.ObjectWrapper;

@RunWith(RobolectricTestRunner.class)
public class AdWebViewTest {
    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * Order matters here: assertions compare the callback names in the order they fired.
     */
    private final List<String> heard = new ArrayList<>();
    private AdWebView adView;
    private WebView webView;

    @Before
    public void setUp() throws Exception {
        // Runs AsyncTask bodies on the calling thread, so no part of the load waits on a
        // background executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        adView = new AdWebView(context, new AdSizeInfo(), "unit-1", new th0("v7"));
        webView = adView.webView;
        adView.setAdListener(new AdListenerStub() {
            @Override public void onAdLoaded() { heard.add("loaded"); }
            // The permission result is recorded as "failed <code>". The rejection tests expect
            // code 3 for a refused URL and 0 for a load error.
            @Override public void onPermissionResult(int code) { heard.add("failed " + code); }
            @Override public void onAdOpened() { heard.add("opened"); }
            @Override public void onAdClosed() { heard.add("closed"); }
            @Override public void onAdFailed() { heard.add("failed"); }
            @Override public void onAdClicked() { heard.add("clicked"); }
            @Override public void onAdImpression() { heard.add("impression"); }
            @Override public void onAdRequest(AdRequest error) { heard.add("error"); }
            @Override public void onAdSwipeGesture() { heard.add("swipe"); }
        });
    }

    private void load() throws Exception {
        // The stored int reaches the ad URL as slot=3, after the bundle parameters in key order;
        // commit() writes it before the load reads it.
        context.getSharedPreferences("ad_request_extras", 0).edit().putInt("slot", 3).commit();
        Bundle admob = new Bundle();
        admob.putString("app_id", "pub-1");
        // The URL drops the ext_ prefix, so ext_color appears as color=red.
        admob.putString("ext_color", "red");
        RequestSource source = new RequestSource();
        // The extras are keyed by the AdMobAdapter class name, which is where the request is
        // expected to carry them.
        source.networkExtras.put(AdMobAdapter.class.getName(), admob);
        assertTrue(adView.loadAd(AdRequestFactory.INSTANCE.buildRequest(context, source)));
        // Idles the main looper so work posted by loadAd, including the page load, runs before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadAdBuildsTheAdUrlAndLoadsIt() throws Exception {
        // Before any load, the web view is already collapsed to height 0 and has JavaScript
        // enabled.
        assertEquals(0, webView.getLayoutParams().height);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        load();
        // versionName is appended to the package name with no separator in between.
        String packageVersion = context.getPackageName()
                + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        // prefix (hidden parts "", app id, path flag), then the query: request package (none from a test
        // class), ad unit, package@version, the params in key order, the signal handler's version
        assertEquals("pub-1ad=null&=unit-1&=" + packageVersion + "&=v7&color=red&slot=3&sig=v7",
                shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void urlsUnderTheAdPrefixStayAndOthersFailAndCollapse() throws Exception {
        load();
        AdWebViewClient client = (AdWebViewClient) shadowOf(webView).getWebViewClient();
        // Gives the view a visible height so the test can see the failure path collapse it back to
        // 0.
        webView.setLayoutParams(new ViewGroup.LayoutParams(-1, 50));
        // false means the web view loads the URL itself, and a URL under the ad prefix fires no
        // callback.
        assertFalse(client.shouldOverrideUrlLoading(webView, "pub-1ad?x=1"));
        assertTrue(heard.isEmpty());
        // the first failure prefix is hidden (""), so every other url takes that branch
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://example.test/click"));
        assertEquals(List.of("error", "failed 3"), heard);
        assertEquals(0, webView.getLayoutParams().height);
        heard.clear();
        // A load error reports the same pair of callbacks as a refused URL, but with code 0
        // instead of 3.
        client.onReceivedError(webView, null, null);
        assertEquals(List.of("error", "failed 0"), heard);
    }

    /**
     * The xhdpi qualifier gives a density of 2, so a parsed value of 50 dp comes back as 100 px.
     */
    @Test
    @Config(qualifiers = "xhdpi")
    public void heightParameterIsConvertedFromDp() {
        // the parameter's name is hidden (""): "=50" is its value
        assertEquals(100, adView.parseHeightParam("pub-1ad?=50"));
        // A value that is not a number, or a URL without the parameter, gives 0.
        assertEquals(0, adView.parseHeightParam("pub-1ad?=tall"));
        assertEquals(0, adView.parseHeightParam("pub-1ad?x=1"));
    }

    @Test
    public void clickOpensTheUrlWithTheClickSignal() throws Exception {
        // The view is built on a real activity so that the started intent can be read back with
        // shadowOf(activity).
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        adView = new AdWebView(activity, new AdSizeInfo(), "unit-1", new th0("v7"));
        webView = adView.webView;
        load();
        // Dispatches an ACTION_DOWN touch at (1,1) before the click. The test then expects the
        // click URL's signal to be v7.1, unlike the sig=v7 in the load URL.
        webView.dispatchTouchEvent(MotionEvent.obtain(0, 0, 0, 1f, 1f, 0));
        AdWebView.openIntent(adView, AdWebView.applyClickSignals(adView, "https://example.test/click"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://example.test/click?sig=v7.1", intent.getDataString());
    }

    @Test
    public void unsupportedCallsThrowAndInitializeTearsTheViewDown() throws Exception {
        // The ad unit is fixed at construction, so changing it throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> adView.setAdUnitId("unit-2"));
        assertSame(webView, ObjectWrapper.unwrap(adView.getWrappedView()));
        // initialize() must clear the web view whether or not an ad was ever loaded.
        AdWebView neverLoaded = new AdWebView(context, new AdSizeInfo(), "unit-3", new th0("v7"));
        neverLoaded.initialize();
        assertNull(neverLoaded.webView);
        load();
        adView.initialize();
        assertNull(adView.webView);
    }
}
