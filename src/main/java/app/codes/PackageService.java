/*
 * A process-wide singleton that keeps two lists of SessionEvent records, created sessions and
 * reported installs, and answers checks against them. Every access to either list holds the
 * instance's monitor, so reports and checks from different threads don't interleave. reportInstall
 * releases the monitor before calling the observer.
 */
package app.codes;

import android.content.pm.PackageManager;
import android.os.RemoteException;
import android.text.TextUtils;

import app.parcel.SessionEvent;
import app.storage.SessionPaths;

import java.util.ArrayList;
import java.util.List;

/**
 * The runtime's package service as the package installer meets it.
 * reportCreated, reportRemoved and reportInstall are a plain stand-in: installing an APK into the virtual space
 * would outgrow all their callers, so they only record what they are told, and reportInstall answers the
 * observer that the package is installed. verifyCaller and verifyPermission answer from those records.
 */
public class PackageService {

    private static final PackageService INSTANCE = new PackageService();

    /**
     * Duplicates are allowed: reporting the same session twice stores two records.
     */
    private final List<SessionEvent> sessions = new ArrayList<>();
    private final List<SessionEvent> installs = new ArrayList<>();

    public static PackageService get() {
        return INSTANCE;
    }

    public synchronized void reportCreated(SessionEvent event) {
        sessions.add(event);
    }

    /** Drops the ended session's record: the installer tells no session id, but the ended session's directory is gone. */
    public synchronized void reportRemoved(SessionEvent event) {
        // Removes every record with the same package and installer whose session directory is
        // gone. A matching record whose directory still exists stays.
        sessions.removeIf(e -> TextUtils.equals(e.packageName, event.packageName) && TextUtils.equals(e.installerPackageName, event.installerPackageName) && !SessionPaths.sessionDir(e.sessionId).exists());
    }

    public void reportInstall(SessionEvent event) {
        // Only the list update is locked. The observer is called after the lock is released, so a
        // slow or re-entrant observer doesn't block other callers.
        synchronized (this) {
            installs.add(event);
        }
        try {
            // A RemoteException from the observer is ignored, and the install record stays in
            // place.
            event.observer.onPackageInstalled(event.packageName, PackageManager.INSTALL_SUCCEEDED, null, null);
        } catch (RemoteException ignored) {
        }
    }

    /** Whether the session was created for this package and is still there. */
    public synchronized boolean verifyCaller(int sessionId, String pkgName) {
        for (SessionEvent e : sessions) {
            if (e.sessionId == sessionId && TextUtils.equals(e.packageName, pkgName)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the session's APK was let through to an install. */
    public synchronized boolean verifyPermission(int sessionId, String pkgName) {
        // The session directory's path is compared as an exact string with each install's
        // originPath, so sessionDir(7) must match a recorded path character for character.
        String origin = SessionPaths.sessionDir(sessionId).getPath();
        for (SessionEvent e : installs) {
            if (origin.equals(e.originPath)) {
                return true;
            }
        }
        return false;
    }
}
