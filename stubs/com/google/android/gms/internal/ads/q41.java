package com.google.android.gms.internal.ads;

import android.content.Context;

import ads.bridge.AdRequestParcel;
import ads.bridge.AdSizeInfo;

/**
 * Stand-in for Play services' signal request: what a signal builder is asked to build for.
 */
public final class q41 {
  public Context context;
  public String adUnitId;
  public AdRequestParcel request;
  public AdSizeInfo adSize;
  public int formatType;
  public boolean queryInfo;
}
