package com.google.android.gms.internal.measurement;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.il;

/**
 * Stand-in for Play services' measurement Binder base: the same interface-token check as the ads binder
 * base {@link il}, handing each call to z0.
 */
public abstract class p0_2 extends il {

  protected p0_2(String descriptor) {
    super(descriptor);
  }

  @Override
  protected final boolean u9(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    return z0(code, data, reply, flags);
  }

  protected abstract boolean z0(int code, Parcel data, Parcel reply, int flags) throws RemoteException;
}
