package com.google.android.gms.internal.ads;

/**
 * Stand-in for Play services' ad error reporter interface.
 */
public interface na0 {
  void a(Throwable error, String where);
}
