package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;

/**
 * Stand-in for Play services' ad client utilities: the main-thread handler, dp to pixels, the
 * calling class from a stack trace and the event log (written to the Android log).
 */
public final class gh0 {
  public static final Handler b = new Handler(Looper.getMainLooper());

  /** Converts density-independent pixels to pixels. */
  public static int r(DisplayMetrics metrics, int dp) {
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
  }

  /** The first class in the trace that belongs to the package, or null. */
  public static String s(StackTraceElement[] trace, String packageName) {
    for (StackTraceElement element : trace) {
      if (packageName != null && element.getClassName().startsWith(packageName + ".")) {
        return element.getClassName();
      }
    }
    return null;
  }

  /** Logs an event with its parameters. */
  public void logEvent(Context context, int version, String type, Bundle params, boolean debug) {
    Log.i(nh0.TAG, "event " + type + " v" + version + (debug ? " debug " : " ") + params);
  }
}
