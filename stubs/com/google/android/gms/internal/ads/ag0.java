package com.google.android.gms.internal.ads;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * Stand-in for Play services' query info callback, handed in by the ad service: the signal with its
 * id and extras (J2) or an error message (w).
 */
public interface ag0 {
  void w(String error) throws RemoteException;

  void J2(String id, String signal, Bundle extras) throws RemoteException;
}
