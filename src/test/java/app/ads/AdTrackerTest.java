/*
 * Tests AdTracker against a local HTTP server on a free loopback port. mt.C4 and mt.D4 point at
 * its /fetch and /optout paths, every request's raw query is recorded in order, and each response
 * body is whatever reply holds at that moment. The cases check how replies set the opt-out flag,
 * the stored status and the last response, when the tracking URL is opened, and that dialogs
 * appear only for an activity. The @After method stops the server and clears both shared URL
 * values.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.internal.ads.mt;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import ads.webview.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AdTrackerTest {

    private final Application context = RuntimeEnvironment.getApplication();
    private final List<String> queries = new ArrayList<>();
    /**
     * volatile because the server's handler thread reads it while the test thread changes it
     * between calls.
     */
    private volatile String reply;
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, and a backlog of 0 selects the system
        // default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            queries.add(exchange.getRequestURI().getRawQuery());
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Both endpoints sit on one server and differ only by path, and the handler answers both
        // the same way.
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        mt.C4.set(base + "/fetch");
        mt.D4.set(base + "/optout");
    }

    @After
    public void stopServer() {
        server.stop(0);
        mt.C4.set("");
        mt.D4.set("");
    }

    // The reply's field names are hidden strings (""): a non-empty "" field means no opt-out.
    @Test
    public void checkOptOutAndFetchSetTheStateFromTheReply() {
        AdTracker tracker = new AdTracker();
        reply = "{\"\":\"no\"}";
        // This reply means no opt-out: checkOptOut returns false, tracking is not limited, and the
        // stored status is empty.
        assertFalse(tracker.checkOptOut(context, "unit", "v1"));
        assertFalse(tracker.isLimitAdTracking());
        assertEquals("", AppContext.getServices().getPreferences().getStatus());

        reply = "{}";
        // An empty object counts as an opt-out: the call returns true, tracking is limited, and
        // the unit name is saved as the status.
        assertTrue(tracker.checkOptOut(context, "unit", "v1"));
        assertTrue(tracker.isLimitAdTracking());
        assertEquals("unit", AppContext.getServices().getPreferences().getStatus());

        reply = "{\"\":\"r\"}";
        // A successful fetch stores the field's value as the last response. It also clears the
        // opt-out state left by the call before it.
        assertTrue(tracker.fetchAndStore(context, "unit2", "v1"));
        assertEquals("r", tracker.getLastResponse());
        assertFalse(tracker.isLimitAdTracking());
        assertEquals("", AppContext.getServices().getPreferences().getStatus());

        reply = "not json";
        // An unparsable reply makes the fetch return false and leaves the previous last response
        // in place.
        assertFalse(tracker.fetchAndStore(context, "unit2", "v1"));
        assertEquals("r", tracker.getLastResponse());
        // The install id leads each query and stays the same.
        String id = queries.get(0).split("&")[0];
        // The id's format is not checked, only that it is longer than 30 characters and leads
        // every recorded query.
        assertTrue(id.length() > 30);
        for (String query : queries) {
            assertTrue(query.startsWith(id + "&"));
        }
        server.stop(0);
        // With the server stopped the request fails, and checkOptOut then answers false instead of
        // throwing.
        assertFalse(tracker.checkOptOut(context, "unit", "v1"));
    }

    @Test
    public void sendIfEnabledOpensTheTrackingUrlOnlyWhenEnabledWithAnId() {
        // Points E4 at a loopback URL; the opened intent is expected to start with it.
        mt.E4.set("http://127.0.0.1/track");
        AdTracker tracker = new AdTracker();
        // Ads are off by default, so nothing is sent even with an id.
        assertFalse(tracker.sendIfEnabled(context, "u", "id", "d"));
        tracker.setAdsEnabled(true);
        // An empty id also blocks sending, even when ads are enabled.
        assertFalse(tracker.sendIfEnabled(context, "u", "", "d"));
        assertNull(shadowOf(context).getNextStartedActivity());
        assertTrue(tracker.sendIfEnabled(context, "u", "id", "d"));
        Intent intent = shadowOf(context).getNextStartedActivity();
        assertTrue(intent.getDataString().startsWith("http://127.0.0.1/track?"));
        // The query ends with the arguments in the order d, u, id, which differs from the order
        // they are passed in.
        assertTrue(intent.getDataString().endsWith("=d&=u&=id"));
        mt.E4.set("");
    }

    @Test
    public void showDialogPostsADialogForAnActivityOnly() {
        AdTracker tracker = new AdTracker();
        // A plain application context gets no dialog, even after the posted work runs.
        tracker.showDialog(context, "not shown", false, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        tracker.showDialog(activity, "message", true, false);
        // The dialog is posted rather than shown inside the call, so the main looper must idle
        // before it exists.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("message", shadowOf(dialog).getMessage());
    }
}
