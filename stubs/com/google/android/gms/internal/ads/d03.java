package com.google.android.gms.internal.ads;

/**
 * Stand-in for Play services' tracing switch: the tracing service isn't rebuilt, so tracing is off.
 */
public final class d03 {
  private d03() {}

  public static boolean a() {
    return false;
  }
}
