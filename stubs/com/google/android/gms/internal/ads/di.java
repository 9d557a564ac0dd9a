package com.google.android.gms.internal.ads;

/**
 * Stand-in for Play services' ad signal error: a url that the signal handler can't rewrite.
 */
public final class di extends Exception {
    public di(String message) {
        super(message);
    }
}
