package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for Play services' binder-to-interface converter of {@link gg0}: answers the local
 * object behind the binder (the stand-in ad module runs in this process), else null.
 */
public final class fg0 {
  private fg0() {}

  public static gg0 v9(IBinder binder) {
    IInterface local = binder == null ? null : binder.queryLocalInterface("");
    return local instanceof gg0 ? (gg0) local : null;
  }
}
