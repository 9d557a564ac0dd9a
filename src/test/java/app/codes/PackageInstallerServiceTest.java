/*
 * Exercises the shared PackageInstallerService instance through the full session life cycle:
 * create a session for an owner, open it, write an APK, commit it, answer the permission prompt,
 * abandon it and send a result. Outcomes are read from session info, from registered callbacks and
 * from the status broadcasts that the shadow application records. The service posts much of its
 * work to its own handler. Tests therefore idle that looper before they check asynchronous
 * results. The instance lives for the whole process, so each test uses its own owner names to keep
 * its sessions apart from earlier ones.
 */
package app.codes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.IPackageInstallerCallback;
import android.content.pm.IPackageInstallerSession;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.os.ParcelFileDescriptor;

import app.parcel.SessionParams;
import app.storage.SessionPaths;

import com.welrovex.chaos.os.CRuntime;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PackageInstallerServiceTest {

    /**
     * Sessions made by earlier tests can still exist here, so assertions count sessions only by
     * owner-specific installer names.
     */
    private final PackageInstallerService service = PackageInstallerService.getInstance();
    /**
     * Collects callback events as "name event" strings in the order the service delivers them.
     */
    private final List<String> heard = Collections.synchronizedList(new ArrayList<>());
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Both runtime contexts point at the test application, so code that reads CRuntime finds a
        // live context.
        CRuntime.context = app;
        CRuntime.hostContext = app;
    }

    /**
     * Makes a mode 1 session whose installer name is owner + ".installer" and whose calling
     * package is owner. Lookups by package match the installer name, not the owner.
     */
    private int create(String owner) throws Exception {
        SessionParams params = new SessionParams();
        params.mode = 1;
        return service.createSession(params, owner + ".installer", owner);
    }

    private void idle() {
        // Nothing posted to the service's handler is observed until this runs every queued
        // message.
        shadowOf(service.handler.getLooper()).idle();
    }

    private IntentSender sender() {
        // The PendingIntent is mutable so the service can fill in status extras when it sends.
        // Each send is recorded by the shadow application.
        return PendingIntent.getBroadcast(app, 0, new Intent("status"), PendingIntent.FLAG_MUTABLE).getIntentSender();
    }

    // Every hidden extra name is "", so a status intent holds only the last extra that was put.
    private Intent lastStatus() {
        // Robolectric keeps broadcasts in send order, so the last element is the newest status.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        return sent.get(sent.size() - 1);
    }

    private IPackageInstallerCallback callback(String name) {
        // Each event is tagged with the callback's name, so an entry from a callback registered
        // for another package would show up as a mismatch.
        return new IPackageInstallerCallback.Stub() {
            public void onSessionCreated(int id) { heard.add(name + " created"); }
            public void onSessionBadgingChanged(int id) { heard.add(name + " badging"); }
            public void onSessionActiveChanged(int id, boolean active) { heard.add(name + " active " + active); }
            public void onSessionProgressChanged(int id, float p) { heard.add(name + " progress " + p); }
            public void onSessionFinished(int id, boolean ok) { heard.add(name + " finished " + ok); }
        };
    }

    @Test
    public void sessionsAreCreatedDescribedAndKeptToTheirOwner() throws Exception {
        SessionParams params = new SessionParams();
        params.mode = 1;
        int id = service.createSession(params, "a.installer", "a");
        // The service writes installFlags into the caller's own params object. With these params
        // it sets 16.
        assertEquals(16, params.installFlags);
        assertTrue(SessionPaths.sessionDir(id).isDirectory());
        assertEquals(id, service.getSessionInfo(id).sessionId);
        assertTrue(service.getAllSessions().stream().anyMatch(info -> info.sessionId == id));
        // Sessions are indexed by installer name: "a.installer" finds one session, while the
        // calling package "a" finds none.
        assertEquals(1, service.getSessionsForPackage("a.installer").size());
        assertEquals(0, service.getSessionsForPackage("a").size());

        service.setAppLabel(id, "Label", "a");
        service.setAppIcon(id, null, "a");
        assertEquals("Label", service.getSessionInfo(id).appLabel);
        // A null icon is recorded as -1 on the same params object, which shows the session keeps
        // the caller's instance.
        assertEquals(-1, params.appIconLastModified);
        // Opening returns a session binder and marks the session active.
        assertTrue(service.openSession(id, "a") != null && service.getSessionInfo(id).active);

        // Any mutation by a package that does not own the session is refused with
        // SecurityException. Abandoning an id that "a" does not hold is refused the same way.
        assertThrows(SecurityException.class, () -> service.openSession(id, "b"));
        assertThrows(SecurityException.class, () -> service.setAppLabel(id, "x", "b"));
        assertThrows(SecurityException.class, () -> service.setAppIcon(id, null, "b"));
        assertThrows(SecurityException.class, () -> service.abandonSession(id, "b"));
        assertThrows(SecurityException.class, () -> service.abandonSession(0, "a"));
        params.mode = 2;
        // Mode 2 with a null installer name is rejected as a bad argument before any session is
        // made.
        assertThrows(IllegalArgumentException.class, () -> service.createSession(params, null, "a"));
    }

    @Test
    public void callbacksHearTheirPackageOnlyAndFinishedSessionsGo() throws Exception {
        IPackageInstallerCallback mine = callback("mine");
        IPackageInstallerCallback theirs = callback("theirs");
        service.registerCallback(mine, "c");
        // "theirs" is registered for package "d". The expected list holds no "theirs" entries, so
        // callbacks hear only sessions of their own package.
        service.registerCallback(theirs, "d");
        int id = create("c");
        IPackageInstallerSession session = service.openSession(id, "c");
        session.setClientProgress(0.5f);
        service.setAppLabel(id, "Label", "c");
        session.close();
        service.abandonSession(id, "c");
        // Runs the queued callback dispatches before unregistering; otherwise they would be
        // dropped.
        idle();
        service.unregisterCallback(mine);
        service.unregisterCallback(theirs);
        // Expected order: create, active on open, progress from the client, badging from the label
        // change, inactive on close, then finished false for the abandon.
        assertEquals(Arrays.asList("mine created", "mine active true", "mine progress 0.5", "mine badging",
                "mine active false", "mine finished false"), heard);

        // The abandoned session's record outlives the abandon. It goes only after the handler runs
        // through three seconds of virtual time.
        assertEquals(id, service.getSessionInfo(id).sessionId);
        shadowOf(service.handler.getLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(service.getSessionInfo(id));
    }

    @Test
    public void aWrittenApkIsInstalledOnceTheUserAccepts() throws Exception {
        int id = create("e");
        IPackageInstallerSession session = service.openSession(id, "e");
        // Any readable file works as the payload; the build's packaged resources file is one that
        // exists.
        File apk = new File("target/resources.ap_");
        session.write("base.apk", 0, apk.length(), ParcelFileDescriptor.open(apk, ParcelFileDescriptor.MODE_READ_ONLY));
        // write copies the full length into the session directory under the given name.
        assertEquals(apk.length(), new File(SessionPaths.sessionDir(id), "base.apk").length());

        // Without prior approval, commit sends a status whose extra is an ACTION_CONFIRM_INSTALL
        // intent for this session. The install waits for setPermissionResult.
        session.commit(sender(), false);
        idle();
        Intent confirm = lastStatus().getParcelableExtra("");
        assertEquals(PackageInstaller.ACTION_CONFIRM_INSTALL, confirm.getAction());
        assertEquals(id, confirm.getIntExtra(PackageInstaller.EXTRA_SESSION_ID, 0));

        // Acceptance runs the install on the handler. Success is broadcast and the session is
        // sealed.
        service.setPermissionResult(id, true);
        idle();
        assertEquals(PackageManager.INSTALL_SUCCEEDED, lastStatus().getIntExtra("", 0));
        assertTrue(service.getSessionInfo(id).sealed);

        // Another session of the same owner ends: this one's record stays.
        int other = create("e");
        service.openSession(other, "e");
        service.abandonSession(other, "e");
        // sendResult reports DELETE_SUCCEEDED when asked for the session's owner and
        // DELETE_FAILED_INTERNAL_ERROR for any other package.
        service.sendResult(id, "e", sender());
        assertEquals(PackageManager.DELETE_SUCCEEDED, lastStatus().getIntExtra("", 0));
        service.sendResult(id, "f", sender());
        assertEquals(PackageManager.DELETE_FAILED_INTERNAL_ERROR, lastStatus().getIntExtra("", 0));
    }

    @Test
    public void refusedAbandonedAndUnreadableSessionsFail() throws Exception {
        int refused = create("g");
        service.openSession(refused, "g").commit(sender(), false);
        // Refusal reports INSTALL_FAILED_ABORTED without idling the handler, and deletes the
        // session directory.
        service.setPermissionResult(refused, false);
        assertEquals(PackageManager.INSTALL_FAILED_ABORTED, lastStatus().getIntExtra("", 0));
        assertFalse(SessionPaths.sessionDir(refused).exists());

        // Nothing is written to this session. Acceptance then yields INSTALL_FAILED_INVALID_APK,
        // and a later sendResult fails even for the owner.
        int empty = create("g");
        service.openSession(empty, "g").commit(sender(), false);
        service.setPermissionResult(empty, true);
        idle();
        assertEquals(PackageManager.INSTALL_FAILED_INVALID_APK, lastStatus().getIntExtra("", 0));
        service.sendResult(empty, "g", sender());
        assertEquals(PackageManager.DELETE_FAILED_INTERNAL_ERROR, lastStatus().getIntExtra("", 0));
    }
}
