package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for Play services' binder-to-interface converter of {@link rc0}: answers the local
 * object behind the binder (the stand-in ad module runs in this process), else null.
 */
public final class qc0 {
  private qc0() {}

  public static rc0 v9(IBinder binder) {
    IInterface local = binder == null ? null : binder.queryLocalInterface("");
    return local instanceof rc0 ? (rc0) local : null;
  }
}
