/*
 * An in-memory notification service kept as a lazily built singleton. Enqueueing passes the
 * notification through processNotification, which asks queryPolicy. queryPolicy combines the
 * per-package switch in disabledPackages with the channel's importance, and only an enabled
 * notification becomes a stored record. The mutating and lookup methods lock the instance, so the
 * maps are shared safely across binder threads.
 */
package server;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.os.IBinder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.remote.NotificationService;
import model.NotificationRecord;
import model.Policy;

/**
 * The runtime's notification service: keeps the virtual apps' notifications, channels and per-package
 * settings, and tells the host what to show.
 */
public class VirtualNotificationManager extends NotificationService.Stub {

    /**
     * Volatile so that, after the double-checked creation in get(), other threads see a fully
     * built instance.
     */
    private static volatile VirtualNotificationManager instance;

    /**
     * Keyed by the list (packageName, uid, id). Arrays.asList lists compare element by element, so
     * a fresh list with equal parts finds the entry.
     */
    private final Map<List<Object>, NotificationRecord> records = new HashMap<>();
    /**
     * Holds (uid, packageName) pairs; note that the order differs from the records key.
     */
    private final Set<List<Object>> disabledPackages = new HashSet<>();
    private final Set<ComponentName> enabledListeners = new HashSet<>();
    /**
     * Keyed by channel id only, so a later channel created with the same id replaces the earlier
     * one, whatever the package.
     */
    private final Map<String, NotificationChannel> channels = new HashMap<>();
    /**
     * Keyed by (uid, packageName, requestCode, id, action); a difference in any part gives a
     * separate entry.
     */
    private final Map<List<Object>, PendingIntent> pendingIntents = new HashMap<>();

    public static VirtualNotificationManager get() {
        // The first check skips the lock once the instance exists; the second stops two threads
        // that both saw null from creating two instances.
        if (null == instance) {
            synchronized (VirtualNotificationManager.class) {
                if (null == instance) {
                    instance = new VirtualNotificationManager();
                }
            }
        }
        return instance;
    }

    @Override
    public synchronized NotificationRecord enqueueNotificationWithToken(String packageName, int uid, String id, Notification notification, ComponentName listener, IBinder token) {
        // A null or disabled notification is dropped, and nothing is stored.
        if (processNotification(uid, packageName, notification) == null) {
            return null;
        }
        // The listener is kept only if it is enabled at enqueue time. Enabling it later does not
        // update stored records.
        NotificationRecord record = new NotificationRecord(packageName, uid, id, notification,
                enabledListeners.contains(listener) ? listener : null);
        // The same package, uid and id replaces the earlier record.
        records.put(Arrays.asList(packageName, uid, id), record);
        return record;
    }

    @Override
    public synchronized NotificationRecord findNotification(String packageName, int uid, String tag) {
        return records.get(Arrays.asList(packageName, uid, tag));
    }

    @Override
    public synchronized void clearNotifications(String packageName) {
        // Removes through the iterator, since removing through the map while walking its values
        // would throw ConcurrentModificationException.
        Iterator<NotificationRecord> it = records.values().iterator();
        while (it.hasNext()) {
            if (it.next().packageName.equals(packageName)) {
                it.remove();
            }
        }
    }

    @Override
    public Notification processNotification(int uid, String packageName, Notification notification) {
        // A notification without a channel has a null channel id, and HashMap.get(null) gives
        // null, so the default importance applies.
        if (notification == null || !queryPolicy(uid, packageName, notification.getChannelId()).enabled) {
            return null;
        }
        return notification;
    }

    @Override
    public synchronized void setNotificationsEnabledForPackage(int uid, String packageName, boolean enable) {
        if (enable) {
            // The set makes enabling an enabled package, or disabling a disabled one, a no-op.
            disabledPackages.remove(Arrays.asList(uid, packageName));
        } else {
            disabledPackages.add(Arrays.asList(uid, packageName));
        }
    }

    @Override
    public synchronized boolean areNotificationsEnabled(int uid, String packageName) {
        return !disabledPackages.contains(Arrays.asList(uid, packageName));
    }

    @Override
    public synchronized boolean areNotificationsBlocked(String packageName) {
        for (List<Object> key : disabledPackages) {
            // Matches on package alone, so one uid disabling the package makes it count as blocked
            // for every uid.
            if (key.get(1).equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public synchronized void setListenerEnabled(ComponentName component, boolean enable) {
        if (enable) {
            enabledListeners.add(component);
        } else {
            enabledListeners.remove(component);
        }
    }

    @Override
    public synchronized void createNotificationChannel(NotificationChannel channel) {
        channels.put(channel.getId(), channel);
    }

    @Override
    public synchronized NotificationChannel getNotificationChannel(String id) {
        return channels.get(id);
    }

    @Override
    public synchronized Policy queryPolicy(int uid, String packageName, String id) {
        NotificationChannel channel = channels.get(id);
        // Example: a channel with IMPORTANCE_NONE gives Policy(false, NONE). An unknown id for a
        // disabled package gives Policy(false, DEFAULT), and for an enabled one Policy(true,
        // DEFAULT).
        int importance = channel != null ? channel.getImportance() : NotificationManager.IMPORTANCE_DEFAULT;
        return new Policy(areNotificationsEnabled(uid, packageName) && importance != NotificationManager.IMPORTANCE_NONE, importance);
    }

    @Override
    public synchronized PendingIntent getPendingIntent(int uid, String packageName, int requestCode, String id, String action, int flag, PendingIntent intent) {
        List<Object> key = Arrays.asList(uid, packageName, requestCode, id, action);
        PendingIntent current = pendingIntents.get(key);
        // FLAG_NO_CREATE only looks up, returning the stored intent or null and storing nothing.
        if ((flag & PendingIntent.FLAG_NO_CREATE) != 0) {
            return current;
        }
        // Stores the given intent when none exists or when CANCEL_CURRENT or UPDATE_CURRENT is
        // set. Example: a second call with flag 0 returns the first stored intent and ignores the
        // new one.
        if (current == null || (flag & (PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_UPDATE_CURRENT)) != 0) {
            pendingIntents.put(key, intent);
            return intent;
        }
        return current;
    }
}
