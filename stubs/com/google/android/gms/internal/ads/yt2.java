package com.google.android.gms.internal.ads;

import ads.bridge.AdRequestParcel;
import ads.bridge.AdSizeInfo;

/**
 * Stand-in for Play services' signal request builder.
 */
public final class yt2 {
  private final q41 request = new q41();

  public yt2 F() {
    return this;
  }

  public yt2 a(int formatType) {
    request.formatType = formatType;
    return this;
  }

  public yt2 J(String adUnitId) {
    request.adUnitId = adUnitId;
    return this;
  }

  public yt2 e(AdRequestParcel adRequest) {
    request.request = adRequest;
    return this;
  }

  public yt2 I(AdSizeInfo adSize) {
    request.adSize = adSize;
    return this;
  }

  public yt2 O(boolean queryInfo) {
    request.queryInfo = queryInfo;
    return this;
  }

  public q41 g() {
    return request;
  }
}
