package com.google.android.gms.internal.measurement;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Stand-in for Play services' Binder base: checks the caller's interface token and hands each call to z0. */
public abstract class p0_2 extends Binder implements IInterface {

  protected p0_2(String descriptor) {
    attachInterface(this, descriptor);
  }

  @Override
  public IBinder asBinder() {
    return this;
  }

  @Override
  protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    if (code > LAST_CALL_TRANSACTION) {
      return super.onTransact(code, data, reply, flags);
    }
    data.enforceInterface(getInterfaceDescriptor());
    return z0(code, data, reply, flags);
  }

  protected abstract boolean z0(int code, Parcel data, Parcel reply, int flags) throws RemoteException;
}
