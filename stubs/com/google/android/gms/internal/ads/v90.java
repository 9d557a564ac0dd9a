package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for Play services' binder-to-interface converter of {@link w90}: answers the local
 * object behind the binder (the stand-in ad module runs in this process), else null.
 */
public final class v90 {
  private v90() {}

  /**
   * A binder without a local object gives null here, where Play services' converters wrap it in a
   * proxy for the remote side.
   */
  public static w90 v9(IBinder binder) {
    IInterface local = binder == null ? null : binder.queryLocalInterface("");
    return local instanceof w90 ? (w90) local : null;
  }
}
