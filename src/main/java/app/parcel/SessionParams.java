package app.parcel;

import android.graphics.Bitmap;

/**
 * What an installer asks of an install session.
 */
public class SessionParams {
    /** The install mode: 1 installs the whole app. */
    public int o;
    /** The install flags. */
    public int p;
    /** The app's icon. */
    public Bitmap t;
    /** The app's label. */
    public String u;
    /** When the icon last changed, -1 when unknown. */
    public long v;
}
