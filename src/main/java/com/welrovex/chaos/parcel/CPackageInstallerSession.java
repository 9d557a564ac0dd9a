/*
 * Runs one session's life: open creates the stage directory and reports the session once, writes
 * land in that directory, and commit records the installer's status receiver, seals the session
 * and posts install to the handler's looper. install asks the user to confirm until
 * setPermissionsResult(true) arrives, then hands the first staged file that parses as a package to
 * dispatcher.reportInstall, whose answer LocalObserver relays. abandon, a refusal or a file set
 * with no package ends in destroy instead. State fields are guarded by lock, and finished lets
 * only one of hand-off or destroy happen.
 */
package com.welrovex.chaos.parcel;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.Checksum;
import android.content.pm.DataLoaderParamsParcel;
import android.content.pm.IOnChecksumsReadyListener;
import android.content.pm.IPackageInstallObserver2;
import android.content.pm.IPackageInstallerSession;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.content.pm.verify.domain.DomainSet;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.ExceptionUtils;

import app.codes.PackageInstallerService;
import app.parcel.SessionInfo;
import app.parcel.SessionParams;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.List;

/**
 * One install session of the runtime's package installer: the installer writes APKs into the session's
 * directory and commits it; once the user accepts, the APK goes to the package service.
 */
public class CPackageInstallerSession extends IPackageInstallerSession.Stub {

    /** The package that owns the session. */
    public final String packageName;
    /** The session id. */
    public final int sessionId;
    /** The installer package. */
    public final String installerPackageName;
    /** What the installer asked for. */
    public final SessionParams params;

    /**
     * Receives every session event: creation, active and progress changes, sealing, the install
     * hand-off and the end.
     */
    private final PackageInstallerService.SessionDispatcher dispatcher;
    private final Context context;
    private final Handler handler;
    /**
     * Holds the staged files; install hands its path on with the package name.
     */
    private final File stageDir;
    private final Object lock = new Object();

    /**
     * Opens not yet matched by a close; the session is active while this is above zero.
     */
    private int activeCount;
    /**
     * Set by the first open so the stage directory is made and the session reported only once.
     */
    private boolean prepared;
    private boolean sealed;
    /** Handed on to the package service, or ended. */
    private boolean finished;
    /**
     * Set by setPermissionsResult(true); until then install asks the user to confirm.
     */
    private boolean permissionsAccepted;
    /**
     * Always within [0, 1], since only setClientProgress writes it and clamps first.
     */
    private float progress;
    /**
     * Made by commit; null until then.
     */
    private PackageInstallerService.InstallObserver observer;

    public CPackageInstallerSession(PackageInstallerService.SessionDispatcher dispatcher, Context context,
                                    Looper looper, int sessionId, String packageName, String installerPackageName,
                                    SessionParams params, File stageDir, boolean forTransferred, boolean sealed) {
        this.dispatcher = dispatcher;
        this.context = context;
        // install is posted here, so it runs on this looper's thread.
        this.handler = new Handler(looper);
        this.sessionId = sessionId;
        this.packageName = packageName;
        this.installerPackageName = installerPackageName;
        this.params = params;
        this.stageDir = stageDir;
        this.sealed = sealed;
    }

    public void open() {
        synchronized (lock) {
            // Only the move from 0 to 1 reports active, e.g. open, open, close leaves the count at
            // 1 and the session still active.
            if (activeCount++ == 0) {
                dispatcher.notifyActiveChanged(this, true);
            }
            if (prepared) {
                return;
            }
            // prepared makes the rest run once per session: a later open only bumps the count.
            prepared = true;
        }
        // Done outside the lock; mkdirs returns false without failing when the directory already
        // exists.
        stageDir.mkdirs();
        dispatcher.onSessionStarted(this);
        dispatcher.reportSessionCreated(packageName, sessionId, installerPackageName);
    }

    @Override
    public void close() {
        synchronized (lock) {
            // Only the close that brings the count back to 0 reports the session inactive.
            if (--activeCount == 0) {
                dispatcher.notifyActiveChanged(this, false);
            }
        }
    }

    public SessionInfo createSessionInfo() {
        SessionInfo info = new SessionInfo();
        // Copied under the lock so the snapshot agrees with concurrent progress and seal calls;
        // the icon is the same Bitmap object, not a copy.
        synchronized (lock) {
            info.sessionId = sessionId;
            info.installerPackageName = installerPackageName;
            info.mode = params.mode;
            info.appLabel = params.appLabel;
            info.appIcon = params.appIcon;
            info.progress = progress;
            info.sealed = sealed;
            info.active = activeCount > 0;
        }
        return info;
    }

    @Override
    public void setClientProgress(float clientProgress) {
        synchronized (lock) {
            // Clamped to [0, 1]: 1.3 becomes 1 and -0.2 becomes 0, and the dispatcher hears the
            // clamped value.
            progress = Math.max(0f, Math.min(1f, clientProgress));
            dispatcher.notifyProgressChanged(this, progress);
        }
    }

    @Override
    public void addClientProgress(float added) {
        synchronized (lock) {
            // Java monitors are reentrant, so setClientProgress takes lock again here and reading
            // and storing progress is one atomic step: 0.8 plus 0.5 stores 1.
            setClientProgress(progress + added);
        }
    }

    @Override
    public String[] getNames() {
        String[] names = stageDir.list();
        // File.list gives null when the stage directory is missing or unreadable, which becomes an
        // empty array.
        return names != null ? names : new String[0];
    }

    @Override
    public ParcelFileDescriptor openWrite(String name, long offsetBytes, long lengthBytes) {
        // MODE_CREATE makes the staged file when absent; an IOException reaches the caller wrapped
        // by ExceptionUtils.wrap.
        return open(name, ParcelFileDescriptor.MODE_WRITE_ONLY | ParcelFileDescriptor.MODE_CREATE);
    }

    @Override
    public ParcelFileDescriptor openRead(String name) {
        return open(name, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    private ParcelFileDescriptor open(String name, int mode) {
        try {
            return ParcelFileDescriptor.open(new File(stageDir, name), mode);
        } catch (IOException e) {
            throw ExceptionUtils.wrap(e);
        }
    }

    @Override
    public void write(String name, long offsetBytes, long lengthBytes, ParcelFileDescriptor fd) {
        // Both streams close when the copy ends, which also closes the caller's descriptor; "rw"
        // creates the file when absent and keeps bytes beyond those written.
        try (InputStream in = new ParcelFileDescriptor.AutoCloseInputStream(fd);
             RandomAccessFile out = new RandomAccessFile(new File(stageDir, name), "rw")) {
            // Writing starts at offsetBytes, so separate calls can fill separate ranges of one
            // file.
            out.seek(offsetBytes);
            byte[] buffer = new byte[8192];
            // Copies 8192 bytes at a time until read returns -1 at the end of the descriptor's
            // data.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            throw ExceptionUtils.wrap(e);
        }
    }

    @Override
    public void seal() {
        synchronized (lock) {
            sealed = true;
        }
        // Reported outside the lock, after sealed is set, so createSessionInfo already shows the
        // session sealed.
        dispatcher.onSessionSealed(this);
    }

    @Override
    public void commit(IntentSender statusReceiver, boolean forTransfer) {
        synchronized (lock) {
            // Stored before sealing and posting, since install and destroy read it to answer the
            // installer.
            observer = new PackageInstallerService.InstallObserver(context, statusReceiver, sessionId);
        }
        seal();
        // install runs later on the handler's looper, not on the committing thread.
        handler.post(this::install);
    }

    /** The user's answer to the install; a refusal ends the session. */
    public void setPermissionsResult(boolean accepted) {
        // A refusal goes straight to destroy, which answers INSTALL_FAILED_ABORTED through the
        // observer where commit made one.
        if (!accepted) {
            destroy(PackageManager.INSTALL_FAILED_ABORTED);
            return;
        }
        synchronized (lock) {
            permissionsAccepted = true;
            // Only a sealed session is installed now; an unsealed one waits for commit, which
            // seals it and posts install itself.
            if (sealed) {
                handler.post(this::install);
            }
        }
    }

    private void install() {
        synchronized (lock) {
            // install may be posted by both commit and setPermissionsResult; once the session is
            // handed off or destroyed, later runs stop here.
            if (finished) {
                return;
            }
            if (!permissionsAccepted) {
                Intent intent = new Intent(PackageInstaller.ACTION_CONFIRM_INSTALL);
                intent.putExtra(PackageInstaller.EXTRA_SESSION_ID, sessionId);
                // Without acceptance the installer gets an ACTION_CONFIRM_INSTALL intent carrying
                // the session id and the session waits; setPermissionsResult(true) then posts
                // install again.
                observer.onUserActionRequired(intent);
                return;
            }
            // Staged files are tried in File.list order; the first the package manager can parse
            // wins, and its package name goes on with the whole stage directory path.
            for (String name : getNames()) {
                String path = new File(stageDir, name).getPath();
                PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, 0);
                if (info != null) {
                    // Set before reportInstall so a later destroy or install finds the session
                    // finished.
                    finished = true;
                    dispatcher.reportInstall(info.packageName, new LocalObserver(), stageDir.getPath(), installerPackageName);
                    return;
                }
            }
            // No staged file parsed as a package, which includes an empty directory; destroy runs
            // under the held lock, which it can take again.
            destroy(PackageManager.INSTALL_FAILED_INVALID_APK);
        }
    }

    @Override
    public void abandon() {
        destroy(PackageManager.INSTALL_FAILED_ABORTED);
    }

    private void destroy(int returnCode) {
        PackageInstallerService.InstallObserver remote;
        synchronized (lock) {
            // Only the first of abandon, a refusal or an unparsable file set gets through, and
            // none after a hand-off.
            if (finished) {
                return;
            }
            finished = true;
            sealed = true;
            // Read under the lock and called after it is released; null when commit never ran, and
            // then no status is sent.
            remote = observer;
        }
        // Deletes each staged file, then the directory itself.
        File[] files = stageDir.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            files[i].delete();
        }
        stageDir.delete();
        dispatcher.reportSessionRemoved(packageName, installerPackageName);
        if (remote != null) {
            remote.onPackageInstalled(null, returnCode, null, null);
        }
        // Reports the end as unsuccessful whatever the return code.
        dispatcher.notifyFinished(this, false);
    }

    /** Passes the package service's answer to the installer and ends the session. */
    private class LocalObserver extends IPackageInstallObserver2.Stub {
        @Override
        public void onUserActionRequired(Intent intent) {
            observer.onUserActionRequired(intent);
        }

        @Override
        public void onPackageInstalled(String pkgName, int returnCode, String msg, Bundle extras) {
            observer.onPackageInstalled(pkgName, returnCode, msg, extras);
            // The session counts as succeeded only for INSTALL_SUCCEEDED; the installer hears
            // first, then the dispatcher.
            dispatcher.notifyFinished(CPackageInstallerSession.this, returnCode == PackageManager.INSTALL_SUCCEEDED);
        }
    }

    @Override
    public int getInstallFlags() {
        // Passed straight from the installer's SessionParams.
        return params.installFlags;
    }

    @Override
    public boolean isMultiPackage() {
        return false;
    }

    @Override
    public boolean isStaged() {
        return false;
    }

    @Override
    public int[] getChildSessionIds() {
        return new int[0];
    }

    @Override
    public int getParentSessionId() {
        // No parent: sessions here are never children, as child sessions are not offered.
        return PackageInstaller.SessionInfo.INVALID_ID;
    }

    @Override
    public boolean isApplicationEnabledSettingPersistent() {
        return false;
    }

    @Override
    public boolean isRequestUpdateOwnership() {
        return false;
    }

    @Override
    public DataLoaderParamsParcel getDataLoaderParams() {
        return null;
    }

    @Override
    public ParcelFileDescriptor getAppMetadataFd() {
        return null;
    }

    @Override
    public void removeAppMetadata() {
    }

    @Override
    public DomainSet getPreVerifiedDomains() {
        return null;
    }

    // The runtime installs single whole APKs: splits, checksums, child sessions, transfers, incremental files,
    // pre-approval, app metadata and pre-verified domains are not offered.

    @Override
    public void stageViaHardLink(String path) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setChecksums(String name, Checksum[] checksums, byte[] signature) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void requestChecksums(String name, int optional, int required, List trustedInstallers,
                                 IOnChecksumsReadyListener onChecksumsReadyListener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void removeSplit(String splitName) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void transfer(String packageName) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<String> fetchPackageNames() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void addFile(int location, String name, long lengthBytes, byte[] metadata, byte[] signature) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void removeFile(int location, String name) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void addChildSessionId(int sessionId) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void removeChildSessionId(int sessionId) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void requestUserPreapproval(PackageInstaller.PreapprovalDetails details, IntentSender statusReceiver) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ParcelFileDescriptor openWriteAppMetadata() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setPreVerifiedDomains(DomainSet preVerifiedDomains) {
        throw new UnsupportedOperationException();
    }
}
