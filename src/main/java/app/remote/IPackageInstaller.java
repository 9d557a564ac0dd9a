/*
 * Declares the installer calls a client makes: a session is created from SessionParams and then
 * addressed by the int id createSession returns, to open, relabel, re-icon, abandon, send a result
 * for or read it. Most calls also carry the calling package's name, and setPermissionResult
 * carries the user's answer for one session.
 */
package app.remote;

import android.content.IntentSender;
import android.content.pm.IPackageInstallerCallback;
import android.content.pm.IPackageInstallerSession;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import app.parcel.SessionInfo;
import app.parcel.SessionParams;

import java.util.List;

/**
 * The runtime's package installer: install sessions of the virtual space and the callbacks that follow them.
 */
public interface IPackageInstaller extends IInterface {
    int createSession(SessionParams params, String installerPackageName, String packageName) throws RemoteException;

    void registerCallback(IPackageInstallerCallback callback, String packageName) throws RemoteException;

    void unregisterCallback(IPackageInstallerCallback callback) throws RemoteException;

    List<SessionInfo> getAllSessions() throws RemoteException;

    List<SessionInfo> getSessionsForPackage(String packageName) throws RemoteException;

    SessionInfo getSessionInfo(int sessionId) throws RemoteException;

    IPackageInstallerSession openSession(int sessionId, String packageName) throws RemoteException;

    void setAppLabel(int sessionId, String appLabel, String packageName) throws RemoteException;

    void setAppIcon(int sessionId, Bitmap appIcon, String packageName) throws RemoteException;

    void abandonSession(int sessionId, String packageName) throws RemoteException;

    void setPermissionResult(int sessionId, boolean result) throws RemoteException;

    void sendResult(int sessionId, String pkgName, IntentSender target) throws RemoteException;

    /**
     * Lets a local implementation stand as its own binder: asBinder returns the stub itself, and
     * every installer call is left to the subclass.
     */
    abstract class Stub extends Binder implements IPackageInstaller {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
