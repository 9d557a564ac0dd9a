package app.parcel;

import android.graphics.Bitmap;

/**
 * What an installer asks of an install session.
 */
public class SessionParams {
    /** The install mode: 1 installs the whole app. */
    public int mode;
    /** The install flags. */
    public int installFlags;
    /** The app's icon. */
    public Bitmap appIcon;
    /** The app's label. */
    public String appLabel;
    /** When the icon last changed, -1 when unknown. */
    public long appIconLastModified;
}
