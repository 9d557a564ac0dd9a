package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import java.util.List;

/**
 * Stand-in for Play services' initialization listener binder: the ad service calls {@link #V6}
 * with the adapter statuses ({@link d20}) once initialization is done.
 */
public abstract class j20 extends il {
  protected j20() {
    super("");
  }

  public abstract void V6(List list) throws RemoteException;
}
