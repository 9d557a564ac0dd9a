package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for Play services' binder-to-interface converter of {@link lu}: answers the local
 * object behind the binder (the stand-in ad module runs in this process), else null.
 */
public final class ju {
  private ju() {}

  public static lu v9(IBinder binder) {
    IInterface local = binder == null ? null : binder.queryLocalInterface("");
    return local instanceof lu ? (lu) local : null;
  }
}
