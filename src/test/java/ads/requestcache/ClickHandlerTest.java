/*
 * Drives ClickHandler with fixed collaborators whose results all land in the queue out, which each
 * test drains with next. The dependency object hands over the shared cache, a builder that records
 * each request in built and answers with the current signals, and a direct executor. The engine
 * source gives an engine that yields QI and logs returned engines and warm-up counts. The url and
 * query callbacks also write to out, so each assertion reads the next event in arrival order.
 */
package ads.requestcache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.util.JsonReader;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.*;
import com.google.common.util.concurrent.MoreExecutors;

import dynamic.ObjectWrapper;
import future.Listener;

import java.io.StringReader;
import java.util.*;
import java.util.concurrent.*;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

// Url markers, parameter and field names are hidden strings (""): a click url needs an empty-named
// parameter to pass, the query-info signal goes in after the url's first character, and a signal's
// id is its "" field.
@RunWith(RobolectricTestRunner.class)
public class ClickHandlerTest {
    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * The handler may answer on other threads, so tests block on this queue rather than reading a
     * plain list.
     */
    private final BlockingQueue<Object> out = new LinkedBlockingQueue<>();
    /**
     * Each request the builder receives, kept so tests can check the ad unit and size the handler
     * put in it.
     */
    private final List<q41> built = new ArrayList<>();
    /**
     * The signals that the next built result returns, set by each test before the handler asks for
     * them.
     */
    private Listener signals;
    private final PendingSignalCache cache = new PendingSignalCache(new or1());
    /**
     * The three methods answer with the shared cache, a fresh recording builder and a direct
     * executor, so work given to that executor runs on the calling thread.
     */
    private final ClickHandler handler = new ClickHandler(new ap0() {
        public PendingSignalCache s() { return cache; }
        public SignalBuilder t() { return builder(); }
        public Executor c() { return MoreExecutors.directExecutor(); }
    }, context, new ci(bi.x("v1", context, false)), new yu2() {
        public Listener a() { return sh3.h((bn1) (s, json) -> sh3.h("QI")); }
        public void b(Listener engine) { out.add("back"); }
        public void c(int count) { out.add("warm" + count); }
    }, bi0.a, Executors.newSingleThreadScheduledExecutor(), new or1(), new u03() {
        // Every pinged url is logged, so tests see the final, rewritten url the handler sends out.
        public void ping(String url, Map<String, String> headers) { out.add("ping " + url); }
    }, new th0("v1"));
    private final da0 urls = new da0() {
        public void t(String error) { out.add("error " + error); }
        public void y2(List uris) { out.add(uris.toString()); }
    };
    private final ag0 query = new ag0() {
        public void w(String error) { out.add("w " + error); }
        public void J2(String id, String signal, Bundle extras) { out.add(id + " " + signal + " " + (extras != null)); }
    };

    private SignalBuilder builder() {
        return new SignalBuilder() {
            q41 request;
            // withConfig appends the config's format to the ad unit, so unit and f become unit/f.
            // It needs withRequest to have run first, because request is null until then.
            public SignalBuilder withConfig(SignalConfig config) { request.adUnitId += "/" + config.format; return this; }
            public SignalBuilder withRequest(q41 r) { request = r; return this; }
            public SignalResult build() {
                built.add(request);
                return new SignalResult() {
                    public er1 signalState() { return new er1(); }
                    public Listener signals() { return signals; }
                    public a03 trace() { return null; }
                };
            }
        };
    }

    private Object next() throws Exception {
        // Waits up to sixty seconds and gives null on a timeout, so a missing event fails the
        // following assertion rather than hanging.
        return out.poll(60, TimeUnit.SECONDS);
    }

    private static List<Uri> uris(String... uris) {
        List<Uri> list = new ArrayList<>();
        for (String uri : uris) list.add(Uri.parse(uri));
        return list;
    }

    @Test
    public void clickUrlsGetTheClickSignalAndArePinged() throws Exception {
        // A touch is recorded before the clicks. The http url gains a sig parameter, while the
        // mailto url is returned as given but is still pinged.
        handler.Z(ObjectWrapper.wrap(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 3, 4, 0)));
        handler.u1(uris("https://ad.test/c?=1", "mailto:x"), ObjectWrapper.wrap(null), urls);
        assertEquals("[https://ad.test/c?=1&sig=v1.1, mailto:x]", next());
        assertEquals("ping https://ad.test/c?=1&sig=v1.1", next());
        assertEquals("ping mailto:x", next());
        // P5 with a url that lacks the required parameter fails with an empty error message.
        handler.P5(uris("https://ad.test/c?x=1"), ObjectWrapper.wrap(null), urls);
        assertEquals("error ", next());

        // Registering a view map starts one warm-up. After it, the next click url also gets QI
        // inserted from the engine, and the engine is handed back.
        handler.m9(new ga0(new View(context), Collections.singletonMap("a", new View(context))));
        assertEquals("warm1", next());
        handler.P5(uris("https://ad.test/c?=1"), ObjectWrapper.wrap(null), urls);
        // The engine comes back on one thread, the urls are answered and pinged on another: in any order.
        assertEquals(new HashSet<>(Arrays.asList("back", "[hQIttps://ad.test/c?=1&sig=v1.1]",
                "ping hQIttps://ad.test/c?=1&sig=v1.1")), new HashSet<>(Arrays.asList(next(), next(), next())));
    }

    @Test
    public void viewSignalGoesToUrlsOfTheSecondPattern() throws Exception {
        // X6 places the view signal v1.0 after the url's first character. Like the click path, it
        // leaves mailto alone but pings it.
        handler.X6(uris("https://ad.test/v", "mailto:x"), ObjectWrapper.wrap(null), urls);
        assertEquals("[hv1.0ttps://ad.test/v, mailto:x]", next());
        assertEquals("ping hv1.0ttps://ad.test/v", next());
        assertEquals("ping mailto:x", next());
        // An empty url list is answered with an error.
        handler.B2(uris(), ObjectWrapper.wrap(null), urls);
        assertTrue(((String) next()).startsWith("error "));
        // With mt.D7 set to false, B2 answers with an empty error. It is set back to true straight
        // after the call, so later steps see it true.
        mt.D7.set(false);
        handler.B2(uris("https://ad.test/v"), ObjectWrapper.wrap(null), urls);
        mt.D7.set(true);
        assertEquals("error ", next());
    }

    @Test
    public void queryInfoAnswersTheSignalOrAnError() throws Exception {
        SignalResponse response = new SignalResponse(new JsonReader(new StringReader("{}")));
        response.signal = "{\"\":\"req-1\"}";
        signals = sh3.h(response);
        // The handler builds one request whose ad unit gains the format and whose width is zero,
        // and it caches the signal under the id read from it.
        handler.e8(ObjectWrapper.wrap(context), new hg0("unit", "f", null, null), query);
        assertEquals(" {\"\":\"req-1\"} true", next());
        assertEquals("unit/f", built.get(0).adUnitId);
        assertEquals(0, built.get(0).adSize.width);
        assertEquals(response.signal, cache.takeEntry("req-1", new er1()));

        // Text that is not JSON, or JSON without the id field, is answered through w with an
        // error.
        String[] bad = {"not json", "{}"};
        for (String signal : bad) {
            response.signal = signal;
            handler.e8(ObjectWrapper.wrap(context), new hg0("unit", "f", null, null), query);
            assertTrue(((String) next()).startsWith("w "));
        }
        // A null signal response still reaches J2, with a null id and signal and no extras, rather
        // than the error path.
        signals = sh3.h(null);
        handler.e8(ObjectWrapper.wrap(context), new hg0("unit", "f", null, null), query);
        assertEquals("null null false", next());
    }

    @Test
    public void bridgeIsAddedOnceAndAFailedWarmUpIsRetried() throws Exception {
        // Signals fail, so every warm-up fails. Two g0 calls on one WebView add the bridge once,
        // yet four requests are built across them, the failures being retried. Nothing reaches
        // out.
        signals = sh3.g(new Exception("down"));
        WebView webView = new WebView(context);
        handler.g0(ObjectWrapper.wrap(webView));
        handler.g0(ObjectWrapper.wrap(webView));
        assertTrue(shadowOf(webView).getJavascriptInterface("") instanceof JavascriptBridge);
        assertEquals(4, built.size());
        assertNull(out.poll());
    }

    // The script formats are hidden (""), so each answer is the script ""; a failure is also logged as a warning.
    @Test
    public void bridgeAnswersThePagesQueryInfoRequestThroughItsWebView() throws Exception {
        signals = sh3.h(new SignalResponse(new JsonReader(new StringReader("{}"))));
        List<String> scripts = new ArrayList<>();
        WebView webView = new WebView(context) {
            @Override
            public void evaluateJavascript(String script, ValueCallback<String> callback) { scripts.add(script); }
        };
        handler.g0(ObjectWrapper.wrap(webView));
        JavascriptBridge bridge = (JavascriptBridge) shadowOf(webView).getJavascriptInterface("");

        // Counts warnings before each request, so only new ones are compared.
        long warnings = warnings();
        // A JSON request is answered with one script on the WebView, evaluated only once the main
        // looper is idled, and adds no warning.
        bridge.getQueryInfo("cb-1", "{\"format\":\"banner\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(""), scripts);
        assertEquals(warnings, warnings());

        // A request that is not JSON still gets a script answer, again only after the looper runs.
        bridge.getQueryInfo("cb-2", "not json");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("", ""), scripts);
        assertEquals(warnings + 1, warnings());
    }

    /**
     * Counts the WARN entries ShadowLog holds under the Ads tag so far.
     */
    private static long warnings() {
        return ShadowLog.getLogsForTag("Ads").stream().filter(log -> log.type == Log.WARN).count();
    }
}
