package com.google.android.gms.internal.ads;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for Play services' ad binder stub base: a Binder that checks the interface token and
 * hands each call to {@link #u9}.
 */
public abstract class il extends Binder implements IInterface {
  protected il(String descriptor) {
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
    return u9(code, data, reply, flags);
  }

  protected boolean u9(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    return false;
  }
}
