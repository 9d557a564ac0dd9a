package app.parcel;

import android.content.pm.IPackageInstallObserver2;

/**
 * What the installer tells the package service about a session.
 */
public class SessionEvent {
    /** The path the APK is installed from. */
    public String o;
    /** The installer package. */
    public String p;
    /** Hears how the install ends. */
    public IPackageInstallObserver2 r;
    /** The package the event is about. */
    public String s;
    /** The session id. */
    public int t;
}
