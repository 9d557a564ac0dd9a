package com.google.android.gms.internal.ads;

/**
 * Stand-in for Play services' ad listener modes: when a registered task runs.
 */
public enum ju1 {
  r
}
