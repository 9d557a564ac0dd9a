package com.google.android.gms.internal.ads;

/**
 * Stand-in for Play services' ad load input: whether it is a preload, and its request's preloaded
 * response and layout info.
 */
public final class au2 {
  public boolean q;
  public final Request d = new Request();

  public static final class Request {
    public Object preloadedResponse;
    public Object layoutInfo;
  }
}
