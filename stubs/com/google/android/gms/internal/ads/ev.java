package com.google.android.gms.internal.ads;

/**
 * Stand-in for Play services' ad initialization switches (background and deferred initialization),
 * both off.
 */
public final class ev {
  public static final ct a = new ct(false);
  public static final ct b = new ct(false);

  private ev() {}
}
