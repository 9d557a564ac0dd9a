package com.google.android.gms.internal.ads;

import android.os.IInterface;

/**
 * Stand-in for Play services' remote interface of the native view delegate creator.
 */
public interface bx extends IInterface {
  android.os.IBinder V3(dynamic.IObjectWrapper view, dynamic.IObjectWrapper layout, dynamic.IObjectWrapper overlay, int version)
      throws android.os.RemoteException;
}
