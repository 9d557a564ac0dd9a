package com.google.android.gms.internal.ads;

/**
 * Stand-in for a Play services ad option or listener type that this code only passes on.
 */
public class y20 {
}
