/*
 * Filled by CPackageInstallerSession.createSessionInfo under the session's lock, with progress
 * kept from 0 to 1 and active true while the session is open.
 */
package app.parcel;

import android.graphics.Bitmap;

/**
 * A session as the installer describes it.
 */
public class SessionInfo {
    public int sessionId;
    public String installerPackageName;
    public int mode;
    public String appLabel;
    public Bitmap appIcon;
    public float progress;
    public boolean sealed;
    public boolean active;
}
