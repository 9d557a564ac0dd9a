package com.google.android.gms.internal.ads;

import dynamic.IObjectWrapper;

import java.util.List;

/**
 * Stand-in for Play services' signal generator interface, which the ad service calls: click and
 * view signals for urls, query info, the JavaScript bridge, touches and the ad response.
 */
public abstract class cg0 {
  public abstract void B2(List uris, IObjectWrapper view, da0 callback);

  public abstract void P5(List uris, IObjectWrapper view, da0 callback);

  public abstract void X6(List uris, IObjectWrapper view, da0 callback);

  public abstract void Z(IObjectWrapper motionEvent);

  public abstract void e8(IObjectWrapper context, hg0 request, ag0 callback);

  public abstract void g0(IObjectWrapper webView);

  public abstract void m9(ga0 response);

  public abstract void u1(List uris, IObjectWrapper view, da0 callback);
}
