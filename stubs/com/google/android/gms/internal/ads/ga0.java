package com.google.android.gms.internal.ads;

import android.view.View;

import java.util.Map;

/**
 * Stand-in for Play services' ad response that the ad service hands on: the ad's view (o) and its
 * asset views by name (p).
 */
public final class ga0 {
  public final View o;
  public final Map p;

  public ga0(View adView, Map assetViews) {
    this.o = adView;
    this.p = assetViews;
  }
}
