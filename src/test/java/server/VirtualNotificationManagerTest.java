/*
 * Exercises the virtual notification service both directly and through its binder proxy: channels
 * and their importance, per-uid package switches, listener records, clearing by package and the
 * pending-intent cache. JUnit builds a new instance for each test method, so each test starts with
 * a fresh service and none depends on another's state. Records are looked up by package, uid and
 * tag. A disabled package or a channel of no importance yields null wherever a notification would
 * be shown or stored.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.remote.NotificationService;
import model.NotificationRecord;

@RunWith(RobolectricTestRunner.class)
public class VirtualNotificationManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Built anew for each test method, so no reset step is needed.
     */
    private final VirtualNotificationManager service = new VirtualNotificationManager();

    private Notification notification(String channelId) {
        return new Notification.Builder(context, channelId).setContentTitle("hello").build();
    }

    private PendingIntent pending(int requestCode) {
        return PendingIntent.getBroadcast(context, requestCode, new Intent("ping"), PendingIntent.FLAG_IMMUTABLE);
    }

    @Test
    public void clientReachesServiceOverBinder() throws RemoteException {
        // A binder that is not the service itself, so asInterface hands back the Proxy, which transacts into the Stub.
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // Forwards each transaction to the service's own transact, so every client call
                // goes through the Stub's dispatch with parceled arguments.
                return VirtualNotificationManagerTest.this.service.transact(code, data, reply, flags);
            }
        };
        NotificationService client = NotificationService.Stub.asInterface(remote);

        client.createNotificationChannel(new NotificationChannel("news", "News", NotificationManager.IMPORTANCE_HIGH));
        assertEquals(NotificationManager.IMPORTANCE_HIGH, client.getNotificationChannel("news").getImportance());

        NotificationRecord sent = client.enqueueNotificationWithToken("a.pkg", 7, "t1", notification("news"), null, new Binder());
        NotificationRecord found = client.findNotification("a.pkg", 7, "t1");
        assertEquals("t1", found.tag);
        assertEquals("news", found.notification.getChannelId());
        // The record crossed parcels on the way out and back, so its fields are compared by value.
        assertEquals(sent.uid, found.uid);
        assertEquals("news", client.processNotification(7, "a.pkg", notification("news")).getChannelId());
        assertTrue(client.queryPolicy(7, "a.pkg", "news").enabled);

        client.setListenerEnabled(new ComponentName("a.pkg", "a.pkg.Listener"), true);
        client.setNotificationsEnabledForPackage(7, "a.pkg", false);
        assertFalse(client.areNotificationsEnabled(7, "a.pkg"));
        // Blocked asks about the package across its uids, so disabling uid 7 is enough.
        assertTrue(client.areNotificationsBlocked("a.pkg"));

        PendingIntent intent = pending(1);
        // The intent comes back through a parcel, so equality is checked here rather than identity
        // as in the direct test.
        assertEquals(intent, client.getPendingIntent(7, "a.pkg", 1, "t1", "ping", 0, intent));

        client.clearNotifications("a.pkg");
        // Clearing by package removes the record stored under uid 7 and tag t1.
        assertNull(client.findNotification("a.pkg", 7, "t1"));
    }

    @Test
    public void disabledPackageGetsNothingShownForThatUidOnly() {
        service.setNotificationsEnabledForPackage(7, "a.pkg", false);
        // Processing and enqueueing both refuse a disabled uid, so nothing is stored to be found.
        assertNull(service.processNotification(7, "a.pkg", notification("c")));
        assertNull(service.enqueueNotificationWithToken("a.pkg", 7, "t", notification("c"), null, null));
        assertNull(service.findNotification("a.pkg", 7, "t"));
        assertFalse(service.queryPolicy(7, "a.pkg", "c").enabled);
        // The switch is per uid: uid 8 of the same package stays enabled.
        assertTrue(service.areNotificationsEnabled(8, "a.pkg"));
        assertTrue(service.areNotificationsBlocked("a.pkg"));
        assertFalse(service.areNotificationsBlocked("b.pkg"));

        service.setNotificationsEnabledForPackage(7, "a.pkg", true);
        // Re-enabling uid 7 lifts the block, as no other uid of a.pkg is disabled.
        assertFalse(service.areNotificationsBlocked("a.pkg"));
        assertTrue(service.queryPolicy(7, "a.pkg", "c").enabled);
    }

    @Test
    public void channelImportanceDecidesThePolicy() {
        // A channel never created gets default importance.
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, service.queryPolicy(7, "a.pkg", "unknown").importance);
        service.createNotificationChannel(new NotificationChannel("muted", "Muted", NotificationManager.IMPORTANCE_NONE));
        // IMPORTANCE_NONE turns the policy off, and the same check then stops processing and
        // enqueueing.
        assertFalse(service.queryPolicy(7, "a.pkg", "muted").enabled);
        assertNull(service.processNotification(7, "a.pkg", notification("muted")));
        assertNull(service.enqueueNotificationWithToken("a.pkg", 7, "t", notification("muted"), null, null));
    }

    @Test
    public void recordKeepsOnlyAnEnabledListener() {
        ComponentName listener = new ComponentName("a.pkg", "a.pkg.Listener");
        // A record keeps its listener only once that listener has been enabled; until then the
        // field is null.
        assertNull(service.enqueueNotificationWithToken("a.pkg", 7, "t", notification("c"), listener, null).listener);
        service.setListenerEnabled(listener, true);
        assertEquals(listener, service.enqueueNotificationWithToken("a.pkg", 7, "t", notification("c"), listener, null).listener);
        service.setListenerEnabled(listener, false);
        // Disabling the listener again drops it from the next record.
        assertNull(service.enqueueNotificationWithToken("a.pkg", 7, "t", notification("c"), listener, null).listener);
    }

    @Test
    public void clearDropsOnlyThatPackagesRecords() {
        // Three records: a.pkg on uids 7 and 8, and b.pkg on uid 7 with the same tag as a.pkg's
        // first.
        service.enqueueNotificationWithToken("a.pkg", 7, "t", notification("c"), null, null);
        service.enqueueNotificationWithToken("a.pkg", 8, "u", notification("c"), null, null);
        service.enqueueNotificationWithToken("b.pkg", 7, "t", notification("c"), null, null);
        service.clearNotifications("a.pkg");
        assertNull(service.findNotification("a.pkg", 7, "t"));
        assertNull(service.findNotification("a.pkg", 8, "u"));
        // The same uid and tag on another package survive the clear.
        assertEquals("b.pkg", service.findNotification("b.pkg", 7, "t").packageName);
    }

    @Test
    public void pendingIntentFollowsTheRequestFlags() {
        PendingIntent first = pending(1);
        PendingIntent second = pending(2);
        // Nothing is stored yet, so FLAG_NO_CREATE answers null; flag 0 then stores first and
        // answers it, and the later flag 0 and FLAG_NO_CREATE calls answer the stored first
        // whatever they pass.
        assertNull(service.getPendingIntent(7, "a.pkg", 1, "t", "ping", PendingIntent.FLAG_NO_CREATE, first));
        assertSame(first, service.getPendingIntent(7, "a.pkg", 1, "t", "ping", 0, first));
        assertSame(first, service.getPendingIntent(7, "a.pkg", 1, "t", "ping", 0, second));
        assertSame(first, service.getPendingIntent(7, "a.pkg", 1, "t", "ping", PendingIntent.FLAG_NO_CREATE, second));
        // FLAG_CANCEL_CURRENT replaces the stored intent with the one passed, so later plain calls
        // answer second.
        assertSame(second, service.getPendingIntent(7, "a.pkg", 1, "t", "ping", PendingIntent.FLAG_CANCEL_CURRENT, second));
        assertSame(second, service.getPendingIntent(7, "a.pkg", 1, "t", "ping", 0, first));
        // Passing second on uid 8 answers second whether or not the uid is part of the key.
        assertSame(second, service.getPendingIntent(8, "a.pkg", 1, "t", "ping", 0, second));
    }
}
