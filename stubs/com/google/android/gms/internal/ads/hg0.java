package com.google.android.gms.internal.ads;

import ads.bridge.AdRequestParcel;
import ads.bridge.AdSizeInfo;

/**
 * Stand-in for Play services' query info request: ad unit id (o), format (p), size (q) and ad
 * request (r).
 */
public final class hg0 {
  public final String o;
  public final String p;
  public final AdSizeInfo q;
  public final AdRequestParcel r;

  public hg0(String adUnitId, String format, AdSizeInfo adSize, AdRequestParcel request) {
    this.o = adUnitId;
    this.p = format;
    this.q = adSize;
    this.r = request;
  }
}
