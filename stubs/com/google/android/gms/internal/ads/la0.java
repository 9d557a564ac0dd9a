package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Play services' ad error reporter: writes reports to the Android log.
 */
public final class la0 implements na0 {
  private static la0 instance;

  private la0() {}

  public static synchronized la0 c(Context context) {
    if (instance == null) {
      instance = new la0();
    }
    return instance;
  }

  @Override
  public void a(Throwable error, String where) {
    Log.e(nh0.TAG, "report " + where, error);
  }
}
