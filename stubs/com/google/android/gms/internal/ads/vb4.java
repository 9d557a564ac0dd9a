package com.google.android.gms.internal.ads;

/**
 * Stand-in for Play services' ad component provider: supplies an object.
 */
public interface vb4 {
  Object b();
}
