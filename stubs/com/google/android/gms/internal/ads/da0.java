package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import java.util.List;

/**
 * Stand-in for Play services' url signals callback, handed in by the ad service: the updated urls
 * (y2) or an error message (t).
 */
public interface da0 {
  void t(String error) throws RemoteException;

  void y2(List uris) throws RemoteException;
}
