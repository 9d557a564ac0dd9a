package com.google.android.gms.internal.ads;

import com.google.common.base.Strings;

/**
 * Stand-in for Play services' string helpers; hands on to Guava.
 */
public final class ma3 {
  private ma3() {}

  public static boolean d(String value) {
    return Strings.isNullOrEmpty(value);
  }
}
