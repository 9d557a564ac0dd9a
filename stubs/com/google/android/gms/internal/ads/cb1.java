package com.google.android.gms.internal.ads;

/**
 * Stand-in for Play services' signal module, which the signal generator only creates.
 */
public final class cb1 {
}
