package com.google.android.gms.internal.ads;

import android.content.Context;

/**
 * Stand-in for Play services' traced event factory.
 */
public final class nz2 {
  private nz2() {}

  public static oz2 a(Context context, int type) {
    return new oz2(type);
  }
}
