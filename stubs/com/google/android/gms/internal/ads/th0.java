package com.google.android.gms.internal.ads;

/**
 * Stand-in for Play services' ad request info: the client's version value that requests carry.
 */
public final class th0 {
    public final String o;

    public th0(String o) {
        this.o = o;
    }
}
