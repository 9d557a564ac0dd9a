package com.google.android.gms.internal.ads;

/**
 * Stand-in for Play services' adapter creator binder handed to the ad service.
 */
public final class u50 extends il implements x50 {
  public u50() {
    super("");
  }
}
