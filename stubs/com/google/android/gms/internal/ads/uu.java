package com.google.android.gms.internal.ads;

/**
 * Stand-in for Play services' ad WebView flags: extra request values on ({@link #a}), the
 * preferences file they are read from ({@link #b}), the AdMob extras key of the app id
 * ({@link #c}) and the ad url's path ({@link #d}).
 */
public final class uu {
    public static final ct a = new ct(true);
    public static final ct b = new ct("ad_request_extras");
    public static final ct c = new ct("app_id");
    public static final ct d = new ct("ad");

    private uu() {
    }
}
