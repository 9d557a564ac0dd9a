package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for Play services' ad binder proxy base: writes the interface token and transacts.
 */
public class hl implements IInterface {
  private final IBinder remote;
  private final String descriptor;

  protected hl(IBinder remote, String descriptor) {
    this.remote = remote;
    this.descriptor = descriptor;
  }

  @Override
  public IBinder asBinder() {
    return remote;
  }

  /** Obtains a parcel holding the interface token. */
  protected final Parcel z0() {
    Parcel data = Parcel.obtain();
    data.writeInterfaceToken(descriptor);
    return data;
  }

  /** Transacts and returns the reply, past its exception header; the caller recycles it. */
  protected final Parcel L0(int code, Parcel data) throws RemoteException {
    Parcel reply = Parcel.obtain();
    try {
      remote.transact(code, data, reply, 0);
      reply.readException();
      return reply;
    } catch (RuntimeException e) {
      reply.recycle();
      throw e;
    } finally {
      data.recycle();
    }
  }

  /** Transacts with no reply value. */
  protected final void M0(int code, Parcel data) throws RemoteException {
    L0(code, data).recycle();
  }
}
