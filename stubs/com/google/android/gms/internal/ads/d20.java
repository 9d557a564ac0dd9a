package com.google.android.gms.internal.ads;

/**
 * Stand-in for Play services' adapter status record sent by the ad service: adapter name, ready
 * flag, latency and description.
 */
public final class d20 {
  public final String o;
  public final boolean p;
  public final int q;
  public final String r;

  public d20(String name, boolean ready, int latency, String description) {
    this.o = name;
    this.p = ready;
    this.q = latency;
    this.r = description;
  }
}
