package com.google.android.gms.internal.ads;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for Play services' ad event log context: the parameter map that an event's steps fill.
 */
public final class er1 {
  private final Map params = new ConcurrentHashMap();

  public Map a() {
    return params;
  }
}
