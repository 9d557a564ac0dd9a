/*
 * Keeps in-memory package-install sessions for the apps hosted on top of `CRuntime`, keyed by
 * random positive ids. It creates sessions, checks that the caller owns them, and forwards their
 * badging, progress, active and finished events to registered callbacks. Every access to
 * `sessions` synchronizes on the map itself. `SessionDispatcher` receives session events. Client
 * callbacks go through `CallbackHandler`, which runs on the same `HandlerThread` as delayed
 * session removal, so each callback message is delivered before a later removal. `InstallObserver`
 * turns install results into status intents for the caller's `IntentSender`.
 */
package app.codes;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.IPackageInstallObserver2;
import android.content.pm.IPackageInstallerCallback;
import android.content.pm.IPackageInstallerSession;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.SparseArray;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.parcel.CPackageInstallerSession;

import app.parcel.SessionEvent;
import app.parcel.SessionInfo;
import app.parcel.SessionParams;
import app.remote.IPackageInstaller;
import app.storage.SessionPaths;

import java.io.File;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import obfuse.NPStringFog;

public class PackageInstallerService extends IPackageInstaller.Stub {

    /**
     * Set lazily by `getInstance` with double-checked locking; `volatile` ensures other threads
     * never see a half-built instance.
     */
    private static volatile PackageInstallerService instance;
    private final Random random = new SecureRandom();

    /**
     * Guarded by synchronizing on this map. Entries are added in `createSession` and removed three
     * seconds after a session finishes.
     */
    public final SparseArray<CPackageInstallerSession> sessions = new SparseArray<>();
    public final SessionDispatcher dispatcher = new SessionDispatcher();

    /**
     * One background thread runs both `handler` and `callbackHandler`, so delayed removals and
     * callback deliveries run in the order they were queued.
     */
    private final HandlerThread thread = new HandlerThread(NPStringFog.decode(""));
    public final Handler handler;
    public final CallbackHandler callbackHandler;


    private PackageInstallerService() {
        // The thread must be started before `getLooper`, otherwise there is no looper to bind the
        // two handlers to.
        thread.start();
        this.handler = new Handler(thread.getLooper());
        this.callbackHandler = new CallbackHandler(thread.getLooper());
    }

    /**
     * Must be called while holding the `sessions` lock, so the free id it returns is still free
     * when the caller inserts the session.
     */
    private int allocateSessionId() {
        int tries = 0;
        while (true) {
            // `nextInt(MAX_VALUE - 1)` yields 0 to MAX_VALUE-2, and adding 1 gives an id from 1 to
            // MAX_VALUE-1, so an id is never zero or negative.
            int sessionId = random.nextInt(Integer.MAX_VALUE - 1) + 1;

            if (sessions.get(sessionId) == null) {
                return sessionId;
            }

            // The counter is checked after each collision and gives up on the 33rd draw in a row
            // that hits a used id.
            if (tries++ >= 32) {
                throw new IllegalStateException(NPStringFog.decode(""));
            }
        }
    }

    /**
     * Ownership means the caller's package equals the package the session was created for;
     * `TextUtils.equals` also treats two nulls as equal.
     */
    private boolean verifyOwner(CPackageInstallerSession session, String packageName) {
        return TextUtils.equals(packageName, session.packageName);
    }

    public static PackageInstallerService getInstance() {
        if (null == instance) {
            synchronized (PackageInstallerService.class) {
                if (null == instance) {
                    instance = new PackageInstallerService();
                }
            }
        }
        return instance;
    }


    /**
     * If a regular file sits where the session directory belongs, it is deleted first so that
     * `mkdirs` can create the directory in its place.
     */
    private File getSessionDir(int sessionId) {
        File sessionFile = SessionPaths.sessionDir(sessionId);
        if (sessionFile.isFile()) {
            sessionFile.delete();
        }
        if (!sessionFile.exists()) {
            sessionFile.mkdirs();
        }
        return sessionFile;
    }


    @Override
    public void registerCallback(IPackageInstallerCallback callback, String packageName) {
        callbackHandler.addCallback(callback, packageName);
    }

    /**
     * Builds the list under the lock, so it is a consistent snapshot even while other threads add
     * or remove sessions.
     */
    @Override
    public List<SessionInfo> getAllSessions() {
        List<SessionInfo> infos = new ArrayList<>();
        synchronized (sessions) {
            for (int i=0; i< sessions.size(); i++) {
                infos.add(sessions.valueAt(i).createSessionInfo());
            }
            return infos;

        }
    }

    @Override
    public int createSession(SessionParams params, String overrideInstallerPkg, String packageName) throws RemoteException {
        // Only full installs are accepted; any other mode fails before an id is allocated.
        if (params.mode != PackageInstaller.SessionParams.MODE_FULL_INSTALL) {
            throw new IllegalArgumentException(NPStringFog.decode("") + params.mode);
        }

        // Replaces whatever install flags the caller passed with internal-storage install only.
        params.installFlags = PackageManager.INSTALL_INTERNAL;

        final CPackageInstallerSession session;
        int sessionId;
        synchronized (sessions) {
            sessionId = allocateSessionId();
            final boolean forTransferred = false;
            session = new CPackageInstallerSession(
                    this.dispatcher,
                    CRuntime.hostContext, thread.getLooper(),
                    sessionId,
                    packageName, overrideInstallerPkg,
                    params,
                    getSessionDir(sessionId), forTransferred, false);
            sessions.put(sessionId, session);
        }

        // Called after the lock is released. Delivery happens later on the handler thread, and
        // only to callbacks registered under `packageName`.
        callbackHandler.sendSessionCreated(session.sessionId, packageName);
        return sessionId;
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void sendResult(int sessionId, String pkgName, IntentSender target) {
        // Both checks must pass for success; `&&` short-circuits, so the permission check is
        // skipped when the caller check fails. The checks still run when `target` is null, but
        // then no intent is sent.
        boolean success = PackageService.get().verifyCaller(sessionId, pkgName) && PackageService.get().verifyPermission(sessionId, pkgName);

        if (target != null) {
            Intent intent = new Intent();
            intent.putExtra(NPStringFog.decode(""), pkgName);
            // Each extra comes from the `StatusCodes` delete-status helpers, built from the single
            // success flag.
            intent.putExtra(NPStringFog.decode(""), StatusCodes.publicDeleteStatus(success));
            intent.putExtra(NPStringFog.decode(""), StatusCodes.deleteStatusLabel(success));
            intent.putExtra(NPStringFog.decode(""), StatusCodes.legacyDeleteStatus(success));
            try {
                target.sendIntent(CRuntime.hostContext, 0, intent, null, null);
            } catch (IntentSender.SendIntentException e) {
                // ignored
            }
        }
    }


    /**
     * Forwards the permission decision to the session under the lock. No ownership check is made
     * here.
     */
    @Override
    public void setPermissionResult(int sessionId, boolean result) {
        synchronized (sessions) {
            sessions.get(sessionId).setPermissionsResult(result);
        }
    }

    @Override
    public void unregisterCallback(IPackageInstallerCallback callback) {
        callbackHandler.removeCallback(callback);
    }

    @Override
    public SessionInfo getSessionInfo(int sessionId) {
        synchronized (sessions) {
            CPackageInstallerSession session = sessions.get(sessionId);
            return session != null ? session.createSessionInfo() : null;
        }
    }

    /**
     * A missing session and a session owned by someone else both throw the same
     * `SecurityException`, so the caller cannot tell them apart. `open` runs under the lock.
     */
    @Override
    public IPackageInstallerSession openSession(int sessionId, String packageName) {
        CPackageInstallerSession session;
        synchronized (sessions) {
            session = sessions.get(sessionId);
            if (session != null && verifyOwner(session, packageName)) {
                session.open();
            } else {
                throw new SecurityException(NPStringFog.decode("") + sessionId);
            }
        }

        return session;
    }


    @Override
    public List<SessionInfo> getSessionsForPackage(String packageName) {
        List<SessionInfo> result = new ArrayList<>();
        synchronized (sessions) {
            for (int i=0; i< sessions.size(); i++) {
                CPackageInstallerSession session = sessions.valueAt(i);
                // Filters on `installerPackageName`, not on the owning `packageName` that the
                // ownership checks use.
                if (TextUtils.equals(session.installerPackageName, packageName)) {
                    result.add(session.createSessionInfo());
                }
            }
        }

        return result;
    }


    @Override
    public void setAppLabel(int sessionId, String appLabel, String packageName) {
        synchronized (sessions) {
            final CPackageInstallerSession session = sessions.get(sessionId);
            if (session == null || !verifyOwner(session, packageName)) {
                throw new SecurityException(NPStringFog.decode("") + sessionId);
            }

            // The label is changed in place on the session's params, and badging listeners of the
            // owner package are then told about it.
            session.params.appLabel = appLabel;
            dispatcher.notifyBadgingChanged(session);
        }
    }


    @Override
    public void setAppIcon(int sessionId, Bitmap appIcon, String packageName) {
        synchronized (sessions) {
            final CPackageInstallerSession session = sessions.get(sessionId);
            if (session == null || !verifyOwner(session, packageName)) {
                throw new SecurityException(NPStringFog.decode("") + sessionId);
            }

            if (appIcon != null) {
                ActivityManager am = (ActivityManager) CRuntime.hostContext.getSystemService(NPStringFog.decode(""));
                int iconSize = am.getLauncherLargeIconSize();
                // Scales only when a side is more than twice the launcher large-icon size. For
                // example, with a size of 192 the limit is 384: a 500x300 icon becomes 192x192
                // (aspect ratio not kept), while a 384x384 icon is left as is.
                if (appIcon.getWidth() > iconSize * 2 || appIcon.getHeight() > iconSize * 2) {
                    appIcon = Bitmap.createScaledBitmap(appIcon, iconSize, iconSize, true);
                }
            }

            session.params.appIcon = appIcon;
            // -1 marks the icon as newly set in memory.
            session.params.appIconLastModified = -1;
            dispatcher.notifyBadgingChanged(session);
        }
    }

    @Override
    public void abandonSession(int sessionId,  String packageName) throws RemoteException {
        synchronized (sessions) {
            final CPackageInstallerSession session = sessions.get(sessionId);
            if (session == null || !verifyOwner(session, packageName)) {
                throw new SecurityException(NPStringFog.decode("") + sessionId);
            }
            session.abandon();
        }
    }


    /**
     * Called by each `CPackageInstallerSession`. It forwards lifecycle reports as `SessionEvent`s
     * to `PackageService` and client-facing changes to `callbackHandler`.
     */
    public class SessionDispatcher {

        SessionDispatcher() {
        }

        public void reportSessionCreated( String pkgName, int sessionId, String installerPackageName) {
            SessionEvent event = new SessionEvent();
            event.packageName = pkgName;
            event.sessionId = sessionId;
            event.installerPackageName = installerPackageName;

            PackageService.get().reportCreated(event);
        }

        public void reportSessionRemoved( String pkgName, String installerPackageName) {
            SessionEvent event = new SessionEvent();
            event.packageName = pkgName;
            event.installerPackageName = installerPackageName;

            PackageService.get().reportRemoved(event);
        }


        /**
         * Packs the observer and origin path into an event so `PackageService` can run the install
         * and report back through the observer.
         */
        public void reportInstall(String pkgName, IPackageInstallObserver2 observer, String originPath, String installerPackageName) {

            SessionEvent event = new SessionEvent();
            event.packageName = pkgName;
            event.observer = observer;
            event.originPath = originPath;
            event.installerPackageName = installerPackageName;

            PackageService.get().reportInstall(event);
        }

        public void notifyActiveChanged(CPackageInstallerSession session, boolean active) {
            callbackHandler.sendActiveChanged(session.sessionId, active, session.packageName);
        }

        public void notifyBadgingChanged(CPackageInstallerSession session) {
            callbackHandler.sendBadgingChanged(session.sessionId, session.packageName);
        }

        /**
         * The finished callback is queued at once and removal is posted three seconds later on the
         * same looper. Until then, `getSessionInfo` and the session lists still return the
         * finished session.
         */
        public void notifyFinished(CPackageInstallerSession session, boolean success) {
            callbackHandler.sendFinished(session.sessionId, success, session.packageName);
            handler.postDelayed(new RemoveSessionTask(session), 3000L);
        }

        public void onSessionStarted(CPackageInstallerSession session) {

        }

        public void notifyProgressChanged(CPackageInstallerSession session, float progress) {
            callbackHandler.sendProgressChanged(session.sessionId, progress, session.packageName);
        }

        public void onSessionSealed(CPackageInstallerSession session) {

        }


        /**
         * Runs on the handler thread and takes the `sessions` lock, because binder threads may
         * read the map at the same time.
         */
        class RemoveSessionTask implements Runnable  {

            final CPackageInstallerSession session;

            RemoveSessionTask(CPackageInstallerSession session) {
                this.session = session;
            }

            @Override
            public void run() {
                synchronized (sessions) {
                    sessions.remove(session.sessionId);
                }
            }
        }
    }


    /**
     * Static, so it holds no reference to the service. Events arrive as messages and are handled
     * one at a time on the service thread.
     */
    private static class CallbackHandler extends Handler {
        /**
         * Each callback is stored with the caller's package name as its cookie, and
         * `handleMessage` compares that cookie with the event's owning package.
         */
        private final RemoteCallbackList<IPackageInstallerCallback> callbacks
                = new RemoteCallbackList<>();

        public CallbackHandler(Looper looper) {
            super(looper);
        }

        /**
         * The `what` codes are 1 created, 2 badging, 3 active, 4 progress and 5 finished. Each
         * send method boxes `value` to match the cast here: Boolean for 3 and 5, Float for 4, null
         * otherwise.
         */
        private void dispatchEvent(IPackageInstallerCallback callback, int what, CallbackEvent event
                )
                throws RemoteException {
            int sessionId = event.sessionId;
            if (what == 1) {
                callback.onSessionCreated(sessionId);
            } else if (what == 2) {
                callback.onSessionBadgingChanged(sessionId);
            } else if (what == 3) {
                callback.onSessionActiveChanged(sessionId, (Boolean) event.value);
            } else if (what == 4) {
                callback.onSessionProgressChanged(sessionId, (Float) event.value);
            } else if (what == 5) {
                callback.onSessionFinished(sessionId, (Boolean) event.value);
            }
        }

        public void sendActiveChanged(int sessionId, boolean active, String packageName) {
            CallbackEvent event = new CallbackEvent(packageName, sessionId, active);
            obtainMessage(3, event).sendToTarget();
        }

        public void sendBadgingChanged(int sessionId, String packageName) {
            CallbackEvent event = new CallbackEvent(packageName, sessionId, null);
            obtainMessage(2, event).sendToTarget();
        }

        public void sendSessionCreated(int sessionId, String packageName) {
            CallbackEvent event = new CallbackEvent(packageName, sessionId, null);
            obtainMessage(1, event).sendToTarget();
        }

        public void sendFinished(int sessionId, boolean success, String packageName) {
            CallbackEvent event = new CallbackEvent(packageName, sessionId, success);
            obtainMessage(5, event).sendToTarget();
        }

        public void sendProgressChanged(int sessionId, float progress, String packageName) {
            CallbackEvent event = new CallbackEvent(packageName, sessionId, progress);
            obtainMessage(4, event).sendToTarget();
        }

        public void addCallback(IPackageInstallerCallback callback, String packageName) {
            callbacks.register(callback, packageName);
        }

        public void removeCallback(IPackageInstallerCallback callback) {
            callbacks.unregister(callback);
        }


        @Override
        public void handleMessage(Message msg) {
            CallbackEvent event = (CallbackEvent) msg.obj;
            // `beginBroadcast` must always be paired with `finishBroadcast`. The loop has no early
            // exit, so the pairing holds on every path.
            final int n = callbacks.beginBroadcast();
            for (int i = 0; i < n; i++) {
                final IPackageInstallerCallback callback = callbacks.getBroadcastItem(i);
                // only callbacks registered for the session owner's package
                if (callbacks.getBroadcastCookie(i).equals(event.packageName)) {
                    // A `RemoteException` from one callback is swallowed, so the remaining
                    // callbacks still get the event.
                    try {
                        dispatchEvent(callback, msg.what, event);
                    } catch (RemoteException ignored) {
                    }
                }
            }
            callbacks.finishBroadcast();
        }

    }

    /**
     * Message payload: the owning package decides which callbacks receive it, and `value` holds
     * the typed argument for the event code.
     */
    static class CallbackEvent {
        String packageName;
        int sessionId;
        Object value;

        public CallbackEvent(String packageName, int sessionId, Object value) {
            this.packageName = packageName;
            this.sessionId = sessionId;
            this.value = value;
        }

        @Override
        public String toString() {
            return NPStringFog.decode("") + packageName + ""
                    + NPStringFog.decode("") + sessionId + NPStringFog.decode("") + value + "";
        }
    }


    /**
     * Reports one session's install result to the caller's `IntentSender`, using `context` as the
     * sending context. Each callback sends exactly one intent.
     */
    public static class InstallObserver extends IPackageInstallObserver2.Stub {
        private final Context context;
        private final IntentSender sender;
        private final int sessionId;

        public InstallObserver(Context context, IntentSender sender, int sessionId) {
            this.context = context;
            this.sender = sender;
            this.sessionId = sessionId;
        }

        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public void onPackageInstalled(String pkgName, int returnCode, String msg, Bundle extras) {
            Intent intent = new Intent();
            intent.putExtra(NPStringFog.decode(""), sessionId);
            // The public status comes from the raw return code through `StatusCodes`. The raw code
            // itself is also attached.
            intent.putExtra(NPStringFog.decode(""), StatusCodes.publicInstallStatus(returnCode));
            intent.putExtra(NPStringFog.decode(""), StatusCodes.installStatusLabel(returnCode, msg));
            intent.putExtra(NPStringFog.decode(""), returnCode);
            if (extras != null) {
                // An extra from `extras` is copied over only when it is present and non-empty.
                String existing = extras.getString(NPStringFog.decode(""));
                if (!TextUtils.isEmpty(existing)) {
                    intent.putExtra(NPStringFog.decode(""), existing);
                }
            }
            try {
                sender.sendIntent(context, 0, intent, null, null);
            } catch (IntentSender.SendIntentException e) {
                // ignored
            }
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onUserActionRequired(Intent intent) {
            // Nests the system's user-action intent inside a fill-in intent marked
            // `STATUS_PENDING_USER_ACTION`, so the receiver can start the confirmation itself. If
            // sending fails, nothing is reported.
            final Intent fillIn = new Intent();
            fillIn.putExtra(NPStringFog.decode(""), sessionId);
            fillIn.putExtra(NPStringFog.decode(""),
                    PackageInstaller.STATUS_PENDING_USER_ACTION);
            fillIn.putExtra(NPStringFog.decode(""), intent);
            try {
                sender.sendIntent(context, 0, fillIn, null, null);
            } catch (IntentSender.SendIntentException ignored) {
            }
        }

    }

}
