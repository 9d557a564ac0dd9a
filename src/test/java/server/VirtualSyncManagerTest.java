/*
 * Exercises the virtual sync manager on four fronts. Periodic syncs are keyed by account,
 * authority and extras, and status observers are filtered by their mask. Content observers are
 * matched by user and uri path, and network-triggered syncs are gated by the master switch. The
 * manager is one shared instance, so each test uses its own account names or authority. Observers
 * are removed by the test that added them, so later tests' events don't reach them.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.ISyncStatusObserver;
import android.content.PeriodicSync;
import android.content.SyncRequest;
import android.database.IContentObserver;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VirtualSyncManagerTest {

    /**
     * The singleton outlives each test instance, unlike a field built with new.
     */
    private final VirtualSyncManager manager = VirtualSyncManager.get();

    /**
     * Records each change code it is told of, in order.
     */
    static class StatusObserver extends ISyncStatusObserver.Stub {
        final List<Integer> changes = new ArrayList<>();

        @Override
        public void onStatusChanged(int which) {
            changes.add(which);
        }
    }

    /** A content observer that keeps the uris it hears of. */
    public static class Observer extends IContentObserver.Stub {
        public final List<Uri> changes = new ArrayList<>();

        @Override
        public void onChange(boolean selfChange, Uri uri, int userId) {
            changes.add(uri);
        }

        /**
         * Left empty: only the single-uri callback is recorded.
         */
        @Override
        public void onChangeEtc(boolean selfChange, Uri[] uris, int flags, int userId) {
        }
    }

    /**
     * Builds a bundle with one "key" entry; equal values give equal extras, which the periodic
     * keying depends on.
     */
    private static Bundle extras(String value) {
        Bundle b = new Bundle();
        b.putString("key", value);
        return b;
    }

    @Test
    public void periodicSyncsAreKeyedByExtras_cancellingAPeriodicRequestRemovesIt() {
        Account account = new Account("periodic", "virtual.type");
        manager.addPeriodicSync(account, "auth", extras("a"), 3600);
        // Same account, authority and extras as the add before it, so the period becomes 7200
        // instead of a second entry being added.
        manager.addPeriodicSync(account, "auth", extras("a"), 7200);
        // A period of 1800 seconds with a 60-second flex; scheduling it adds a periodic sync with
        // extras b.
        SyncRequest b = new SyncRequest.Builder().syncPeriodic(1800, 60).setSyncAdapter(account, "auth")
                .setExtras(extras("b")).build();
        manager.scheduleSync(b);
        List<PeriodicSync> syncs = manager.getPeriodicSyncs(account, "auth");
        assertEquals(2, syncs.size());
        // Entries come back in insertion order: a, then b.
        assertEquals(7200, syncs.get(0).period);
        assertEquals(1800, syncs.get(1).period);

        // Cancelling the same periodic request removes the b entry and leaves a.
        manager.cancelSyncRequest(b);
        assertEquals(1, manager.getPeriodicSyncs(account, "auth").size());
        assertEquals("a", manager.getPeriodicSyncs(account, "auth").get(0).extras.getString("key"));
    }

    @Test
    public void statusObserversHearOnlyTheChangesTheirMaskHolds() {
        Account account = new Account("status", "virtual.type");
        StatusObserver settings = new StatusObserver();
        StatusObserver pending = new StatusObserver();
        manager.addStatusObserver(ContentResolver.SYNC_OBSERVER_TYPE_SETTINGS, settings);
        manager.addStatusObserver(ContentResolver.SYNC_OBSERVER_TYPE_PENDING, pending);

        // setSyncAutomatically is heard as one settings change; across the two requests and the
        // cancel, exactly two pending changes arrive; setIsSyncable comes after both observers are
        // gone and reaches neither.
        manager.setSyncAutomatically(account, "auth", true);
        manager.requestSync(account, "auth", new Bundle());
        manager.requestSync(account, "auth", new Bundle());
        manager.cancelSync(account, "auth");
        manager.removeStatusObserver(settings);
        manager.removeStatusObserver(pending);
        manager.setIsSyncable(account, "auth", 1);

        assertEquals(Arrays.asList(ContentResolver.SYNC_OBSERVER_TYPE_SETTINGS), settings.changes);
        assertEquals(Arrays.asList(ContentResolver.SYNC_OBSERVER_TYPE_PENDING,
                ContentResolver.SYNC_OBSERVER_TYPE_PENDING), pending.changes);
    }

    @Test
    public void changesReachOnlyTheSameUsersObserversOfThatUriOrOfAPathAboveIt() {
        Observer observer = new Observer();
        manager.registerContentObserver(Uri.parse("content://rules/items"), observer, true, 0, 0);

        // Of the four changes, itemsX shares the string prefix but not the path segment, other has
        // a different authority, and the user 1 change misses this user 0 observer; only items/1/2
        // under user 0 is heard.
        manager.notifyChange(Uri.parse("content://rules/itemsX"), false, null, 0);
        manager.notifyChange(Uri.parse("content://other/items/1"), false, null, 0);
        manager.notifyChange(Uri.parse("content://rules/items/1"), false, null, 1);
        manager.notifyChange(Uri.parse("content://rules/items/1/2"), false, null, 0);
        // Unregistered so that changes in later tests don't reach it.
        manager.unregisterContentObserver(observer);

        assertEquals(Arrays.asList(Uri.parse("content://rules/items/1/2")), observer.changes);
    }

    @Test
    public void syncToNetworkRequestsSyncsOfAccountsSyncingAutomatically_whileMasterSyncIsOn() {
        Account automatic = new Account("automatic", "virtual.type");
        Account manual = new Account("manual", "virtual.type");
        manager.setSyncAutomatically(automatic, "network", true);
        // Set explicitly to false, so only automatic is opted in.
        manager.setSyncAutomatically(manual, "network", false);

        manager.setMasterSyncAutomatically(false);
        // With syncToNetwork true but the master switch off, no sync is requested.
        manager.notifyChange(Uri.parse("content://network/items"), true, null, 0);
        assertFalse(manager.getIsSyncPending(automatic, "network"));

        manager.setMasterSyncAutomatically(true);
        // With the switch on, a sync is requested for the uri's authority, network, and only for
        // the account syncing automatically.
        manager.notifyChange(Uri.parse("content://network/items"), true, null, 0);
        assertTrue(manager.getIsSyncPending(automatic, "network"));
        assertFalse(manager.getIsSyncPending(manual, "network"));
    }
}
