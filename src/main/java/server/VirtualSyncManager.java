/*
 * Holds all sync state in memory in one process-wide instance, guarded by three separate monitors:
 * this for the per-account settings and the master switch, contentObservers for observer records,
 * and statusObservers for status callbacks. Setters change state under the matching lock and then,
 * after releasing it, call reportStatus, which snapshots the status observers and calls them
 * outside any lock. notifyChange ties the two halves together: it calls matching content observers
 * and, when asked to sync to the network, marks the automatic-sync entries for the uri's authority
 * pending through requestSync. Settings exist only as in-memory entries created on first write.
 */
package server;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.ISyncStatusObserver;
import android.content.PeriodicSync;
import android.content.SyncAdapterType;
import android.content.SyncRequest;
import android.database.IContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The runtime's sync manager: keeps the sync settings of the virtual accounts (syncable, automatic
 * sync, extras, periodic syncs, requested syncs, the master switch), the content observers that virtual
 * apps register and the sync status observers, and tells the observers of changes.
 */
public class VirtualSyncManager {

    /**
     * volatile makes the double-checked lazy creation in get publish a fully built instance to
     * threads that skip the synchronized block.
     */
    private static volatile VirtualSyncManager instance;

    /**
     * Keyed by a two-element list [account, authority]; List equality is element-wise, so a fresh
     * Arrays.asList finds the same entry. Guarded by this. Insertion order is kept and shows in
     * getSyncSettings and getSyncAdapterTypes.
     */
    private final Map<List<Object>, SyncSettings> settings = new LinkedHashMap<>();
    /**
     * Guarded by its own monitor, not this. Duplicates are kept: registering one observer twice
     * adds two records, so notifyChange calls it twice.
     */
    private final List<ContentObserverRecord> contentObservers = new ArrayList<>();
    /**
     * Guarded by its own monitor and keyed by the callback's binder, so adding the same callback
     * again replaces its mask instead of adding a second entry.
     */
    private final Map<IBinder, Pair<Integer, ISyncStatusObserver>> statusObservers = new LinkedHashMap<>();
    /**
     * Guarded by this; starts on, and gates only the automatic syncs that notifyChange requests.
     */
    private boolean masterSyncAutomatically = true;

    /**
     * Double-checked locking: the unsynchronized read avoids locking once the instance exists, and
     * the second check inside the lock stops two racing threads from each creating one.
     */
    public static VirtualSyncManager get() {
        if (null == instance) {
            synchronized (VirtualSyncManager.class) {
                if (null == instance) {
                    instance = new VirtualSyncManager();
                }
            }
        }
        return instance;
    }

    /** The sync settings of one account for one authority. */
    public static class SyncSettings {
        public final Account account;
        public final String authority;
        /** 1 syncable, 0 not, -1 not yet known. */
        public int syncable = -1;
        public boolean syncAutomatically;
        public Bundle extras = new Bundle();
        public final List<PeriodicSync> periodicSyncs = new ArrayList<>();
        /** A sync was requested and not yet cancelled. */
        public boolean pending;

        SyncSettings(Account account, String authority) {
            this.account = account;
            this.authority = authority;
        }
    }

    private static class ContentObserverRecord {
        final Uri uri;
        final IContentObserver observer;
        final boolean notifyForDescendants;
        final int userId;

        ContentObserverRecord(Uri uri, IContentObserver observer, boolean notifyForDescendants, int userId) {
            this.uri = uri;
            this.observer = observer;
            this.notifyForDescendants = notifyForDescendants;
            this.userId = userId;
        }
    }

    /**
     * Creates the entry on first use, so only setters and requests call it; getters use find so
     * that a query never adds an entry. The caller must hold this.
     */
    private SyncSettings settingsOf(Account account, String authority) {
        List<Object> key = Arrays.asList(account, authority);
        SyncSettings s = settings.get(key);
        if (s == null) {
            s = new SyncSettings(account, authority);
            settings.put(key, s);
        }
        return s;
    }

    /**
     * Returns null when nothing was ever set for the pair.
     */
    private SyncSettings find(Account account, String authority) {
        return settings.get(Arrays.asList(account, authority));
    }

    public void setIsSyncable(Account account, String authority, int syncable) {
        synchronized (this) {
            settingsOf(account, authority).syncable = syncable;
        }
        // Called after leaving the lock so observer binder calls never run while this is held; it
        // reports even when the value did not change.
        reportStatus(ContentResolver.SYNC_OBSERVER_TYPE_SETTINGS);
    }

    public synchronized int getIsSyncable(Account account, String authority) {
        SyncSettings s = find(account, authority);
        // -1 for a pair never set, the same unknown state a new entry starts with.
        return s == null ? -1 : s.syncable;
    }

    public void setSyncAutomatically(Account account, String authority, boolean sync) {
        synchronized (this) {
            settingsOf(account, authority).syncAutomatically = sync;
        }
        reportStatus(ContentResolver.SYNC_OBSERVER_TYPE_SETTINGS);
    }

    public synchronized boolean getSyncAutomatically(Account account, String authority) {
        SyncSettings s = find(account, authority);
        return s != null && s.syncAutomatically;
    }

    public void setMasterSyncAutomatically(boolean sync) {
        synchronized (this) {
            masterSyncAutomatically = sync;
        }
        reportStatus(ContentResolver.SYNC_OBSERVER_TYPE_SETTINGS);
    }

    public synchronized boolean getMasterSyncAutomatically() {
        return masterSyncAutomatically;
    }

    public void setSyncExtras(Account account, String authority, Bundle extras) {
        synchronized (this) {
            // Stores a copy, so later puts on the caller's bundle do not change the stored extras.
            settingsOf(account, authority).extras = new Bundle(extras);
        }
        reportStatus(ContentResolver.SYNC_OBSERVER_TYPE_SETTINGS);
    }

    /** Adds a periodic sync; one with the same extras is replaced, as the platform keys them by extras. */
    public void addPeriodicSync(Account account, String authority, Bundle extras, long pollFrequency) {
        synchronized (this) {
            List<PeriodicSync> syncs = settingsOf(account, authority).periodicSyncs;
            // Removing first keeps at most one periodic sync per extras: adding extras {a=1} at
            // 3600 and then {a=1} at 60 leaves one entry with 60.
            removePeriodicSyncs(syncs, extras);
            syncs.add(new PeriodicSync(account, authority, new Bundle(extras), pollFrequency));
        }
        reportStatus(ContentResolver.SYNC_OBSERVER_TYPE_SETTINGS);
    }

    private static boolean removePeriodicSyncs(List<PeriodicSync> syncs, Bundle extras) {
        boolean removed = false;
        // The iterator's remove lets matching entries go during the loop without a
        // ConcurrentModificationException; every match is removed, and the result says whether any
        // was.
        for (Iterator<PeriodicSync> it = syncs.iterator(); it.hasNext(); ) {
            if (PeriodicSync.syncExtrasEquals(it.next().extras, extras)) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }

    public synchronized List<PeriodicSync> getPeriodicSyncs(Account account, String authority) {
        SyncSettings s = find(account, authority);
        // Returns a new list so callers can iterate and change it without the lock and without
        // touching the stored one.
        return s == null ? new ArrayList<>() : new ArrayList<>(s.periodicSyncs);
    }

    /** No sync adapter runs inside the virtual space, so no sync of a virtual account is ever active. */
    public boolean getIsSyncActive(Account account, String authority) {
        return false;
    }

    public synchronized boolean getIsSyncPending(Account account, String authority) {
        SyncSettings s = find(account, authority);
        return s != null && s.pending;
    }

    public void requestSync(Account account, String authority, Bundle extras) {
        boolean changed;
        synchronized (this) {
            SyncSettings s = settingsOf(account, authority);
            // Only the change from not pending to pending reports: two requests in a row report
            // once.
            changed = !s.pending;
            s.pending = true;
        }
        if (changed) {
            reportStatus(ContentResolver.SYNC_OBSERVER_TYPE_PENDING);
        }
    }

    /** A periodic request adds a periodic sync, any other requests one sync now. */
    public void scheduleSync(SyncRequest request) {
        if (request.isPeriodic()) {
            addPeriodicSync(request.getAccount(), request.getProvider(), request.getBundle(),
                    request.getSyncRunTime());
        } else {
            requestSync(request.getAccount(), request.getProvider(), request.getBundle());
        }
    }

    public void cancelSync(Account account, String authority) {
        boolean changed;
        synchronized (this) {
            // Uses find, so cancelling a pair never set creates no entry and reports nothing.
            SyncSettings s = find(account, authority);
            changed = s != null && s.pending;
            if (changed) {
                s.pending = false;
            }
        }
        if (changed) {
            reportStatus(ContentResolver.SYNC_OBSERVER_TYPE_PENDING);
        }
    }

    /** Cancelling a periodic request removes the periodic sync with its extras, else the requested sync. */
    public void cancelSyncRequest(SyncRequest request) {
        if (!request.isPeriodic()) {
            cancelSync(request.getAccount(), request.getProvider());
            return;
        }
        boolean changed;
        synchronized (this) {
            SyncSettings s = find(request.getAccount(), request.getProvider());
            // Reports only when a periodic sync with matching extras was actually removed.
            changed = s != null && removePeriodicSyncs(s.periodicSyncs, request.getBundle());
        }
        if (changed) {
            reportStatus(ContentResolver.SYNC_OBSERVER_TYPE_SETTINGS);
        }
    }

    /** The sync adapters the virtual accounts' settings name, as adapters of {@code packageName}. */
    public synchronized SyncAdapterType[] getSyncAdapterTypes(String packageName) {
        Map<List<Object>, SyncAdapterType> types = new LinkedHashMap<>();
        for (SyncSettings s : settings.values()) {
            // The key [authority, account type] folds pairs together: two accounts of one type
            // with the same authority give one type, and putting it again keeps the first
            // position.
            types.put(Arrays.asList(s.authority, s.account.type), new SyncAdapterType(s.authority,
                    s.account.type, true, true, false, false, null, packageName));
        }
        return types.values().toArray(new SyncAdapterType[0]);
    }

    public synchronized List<SyncSettings> getSyncSettings() {
        // The list is new, but its elements are the live entries, whose fields later setters keep
        // changing.
        return new ArrayList<>(settings.values());
    }

    public void addStatusObserver(int mask, ISyncStatusObserver callback) {
        synchronized (statusObservers) {
            // Keying by asBinder lets removeStatusObserver find the entry from the callback's
            // binder.
            statusObservers.put(callback.asBinder(), Pair.create(mask, callback));
        }
    }

    public void removeStatusObserver(ISyncStatusObserver callback) {
        synchronized (statusObservers) {
            statusObservers.remove(callback.asBinder());
        }
    }

    /** Tells the status observers whose mask holds {@code which} that the sync status changed. */
    private void reportStatus(int which) {
        List<ISyncStatusObserver> targets = new ArrayList<>();
        synchronized (statusObservers) {
            for (Pair<Integer, ISyncStatusObserver> p : statusObservers.values()) {
                // Bitwise test against the observer's mask: with SETTINGS 1 and PENDING 2, a mask
                // of 3 gets both kinds and a mask of 2 gets only pending reports.
                if ((p.first & which) != 0) {
                    targets.add(p.second);
                }
            }
        }
        // Calls run on a snapshot outside the lock, so no binder call happens while
        // statusObservers is held; a RemoteException only skips that observer.
        for (ISyncStatusObserver observer : targets) {
            try {
                observer.onStatusChanged(which);
            } catch (RemoteException e) {
                // the observer's process is gone
            }
        }
    }

    public void registerContentObserver(Uri uri, IContentObserver observer, boolean notifyForDescendants,
                                        int flags, int userId) {
        synchronized (contentObservers) {
            contentObservers.add(new ContentObserverRecord(uri, observer, notifyForDescendants, userId));
        }
    }

    public void unregisterContentObserver(IContentObserver observer) {
        synchronized (contentObservers) {
            for (Iterator<ContentObserverRecord> it = contentObservers.iterator(); it.hasNext(); ) {
                // Matches by binder identity and removes every record of that observer, not just
                // the first.
                if (it.next().observer.asBinder() == observer.asBinder()) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Calls the observers of {@code userId} registered for {@code uri} and those registered with
     * descendants for a uri above it; {@code syncToNetwork} requests a sync of the uri's authority for
     * the accounts that sync it automatically.
     */
    public void notifyChange(Uri uri, boolean syncToNetwork, IContentObserver observer, int userId) {
        List<ContentObserverRecord> targets = new ArrayList<>();
        synchronized (contentObservers) {
            for (ContentObserverRecord r : contentObservers) {
                if (r.userId == userId && (r.uri.equals(uri) || r.notifyForDescendants && isUnder(uri, r.uri))) {
                    targets.add(r);
                }
            }
        }
        for (ContentObserverRecord r : targets) {
            try {
                // selfChange is true only for the record whose binder is the notifying observer; a
                // null observer makes it false for all.
                r.observer.onChange(observer != null && r.observer.asBinder() == observer.asBinder(), uri, userId);
            } catch (RemoteException e) {
                // the observer's process is gone
            }
        }
        if (syncToNetwork) {
            List<SyncSettings> automatic = new ArrayList<>();
            synchronized (this) {
                for (SyncSettings s : settings.values()) {
                    // With the master switch off no entry qualifies, so nothing is requested; the
                    // authority must equal the uri's exactly.
                    if (masterSyncAutomatically && s.syncAutomatically && s.authority.equals(uri.getAuthority())) {
                        automatic.add(s);
                    }
                }
            }
            // Requested after leaving this, since requestSync takes the lock itself and then
            // reports to status observers.
            for (SyncSettings s : automatic) {
                requestSync(s.account, s.authority, new Bundle());
            }
        }
    }

    private static boolean isUnder(Uri uri, Uri parent) {
        List<String> path = uri.getPathSegments();
        List<String> top = parent.getPathSegments();
        return Objects.equals(uri.getScheme(), parent.getScheme())
                && Objects.equals(uri.getAuthority(), parent.getAuthority())
                && path.size() > top.size() && path.subList(0, top.size()).equals(top);
    }
}
