package com.google.android.gms.measurement.internal;

import android.util.Log;

/** Stand-in for Play services' measurement logger: s() writes warnings and r() verbose lines to android.util.Log. */
public final class t3_2 {
  public static final String TAG = "Measurement";

  private final Channel warnings = new Channel(Log.WARN);
  private final Channel verbose = new Channel(Log.VERBOSE);

  public Channel s() {
    return warnings;
  }

  public Channel r() {
    return verbose;
  }

  public static final class Channel {
    private final int priority;

    Channel(int priority) {
      this.priority = priority;
    }

    public void a(String message) {
      Log.println(priority, TAG, message);
    }

    public void b(String message, Object value) {
      Log.println(priority, TAG, message + ": " + value);
    }
  }
}
