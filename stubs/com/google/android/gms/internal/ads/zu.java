package com.google.android.gms.internal.ads;

/**
 * Stand-in for Play services' tracing flags: off.
 */
public final class zu {
  public static final ct e = new ct(false);

  private zu() {}
}
