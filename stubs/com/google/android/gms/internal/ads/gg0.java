package com.google.android.gms.internal.ads;

import android.os.IInterface;

/**
 * Stand-in for Play services' remote interface of the settings manager creator.
 */
public interface gg0 extends IInterface {
  dg0 q0(dynamic.IObjectWrapper context, x50 adapterCreator, int version) throws android.os.RemoteException;
}
