package com.google.android.gms.internal.ads;

import android.content.Context;

/**
 * Stand-in for Play services' local ad loader builder creator. The builder lives only in the ad
 * module, which is not here, so there is none (null).
 */
public class rd0 {
  public static fd0 a(Context context, String adUnitId, x50 adapterCreator) {
    return null;
  }
}
