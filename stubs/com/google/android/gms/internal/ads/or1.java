package com.google.android.gms.internal.ads;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for Play services' ad event log sink: hands out parameter maps and writes each logged
 * map to the Android log.
 */
public class or1 {
  /** A new parameter map for an event. */
  public Map c() {
    return new ConcurrentHashMap();
  }

  /** Logs an event's parameters. */
  public void f(Map params) {
    Log.i(nh0.TAG, "event " + params);
  }
}
