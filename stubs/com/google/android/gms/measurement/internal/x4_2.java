package com.google.android.gms.measurement.internal;

import android.content.Context;

/**
 * Stand-in for Play services' measurement engine, which is not rebuilt here: one per process, it only hands out
 * the logger that the measurement receiver writes to.
 */
public final class x4_2 {
  private static x4_2 instance;

  private final t3_2 logger = new t3_2();

  public static synchronized x4_2 E(Context context, Object options, Long startTime) {
    if (instance == null) {
      instance = new x4_2();
    }
    return instance;
  }

  public t3_2 t0() {
    return logger;
  }

  /** The engine would start its work here; this stand-in has nothing to start. */
  public void a() {
  }
}
