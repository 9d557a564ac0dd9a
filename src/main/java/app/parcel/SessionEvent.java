package app.parcel;

import android.content.pm.IPackageInstallObserver2;

/**
 * What the installer tells the package service about a session.
 */
public class SessionEvent {
    /** The path the APK is installed from. */
    public String originPath;
    /** The installer package. */
    public String installerPackageName;
    /** Hears how the install ends. */
    public IPackageInstallObserver2 observer;
    /** The package the event is about. */
    public String packageName;
    /** The session id. */
    public int sessionId;
}
