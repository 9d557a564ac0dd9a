package com.google.android.gms.internal.ads;

import ads.bridge.AdRequest;

/**
 * Stand-in for Play services' ad error builder: the failure parcel the ad listener is sent. The
 * parcel carries no fields here; the listener hears the failure code on its own.
 */
public final class cv2 {
    private cv2() {
    }

    public static AdRequest d(int code, String message, AdRequest cause) {
        return new AdRequest();
    }
}
