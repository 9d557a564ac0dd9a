package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for Play services' binder-to-interface converter of {@link pn}: answers the local
 * object behind the binder (the stand-in ad module runs in this process), else null.
 */
public final class on {
  private on() {}

  public static pn v9(IBinder binder) {
    IInterface local = binder == null ? null : binder.queryLocalInterface("");
    return local instanceof pn ? (pn) local : null;
  }
}
