package com.google.android.gms.internal.ads;

import android.util.Log;

/**
 * Stand-in for Play services' ad logger: writes to the Android log.
 */
public final class nh0 {
  static final String TAG = "Ads";

  private nh0() {}

  public static void b(String message) {
    Log.d(TAG, message);
  }

  public static void d(String message) {
    Log.w(TAG, message);
  }

  public static void e(String message, Throwable error) {
    Log.e(TAG, message, error);
  }

  public static void f(String message) {
    Log.i(TAG, message);
  }

  public static void g(String message) {
    Log.w(TAG, message);
  }

  public static void h(String message, Throwable error) {
    Log.w(TAG, message, error);
  }

  public static void i(String message, Throwable error) {
    Log.i(TAG, message, error);
  }
}
