package com.google.android.gms.internal.ads;

/**
 * Stand-in for Play services' function type: turns an input into an output.
 */
public interface l93<F, T> {
  T apply(F input);
}
