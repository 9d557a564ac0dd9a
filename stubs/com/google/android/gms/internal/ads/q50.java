package com.google.android.gms.internal.ads;

import android.content.Context;

/**
 * Stand-in for Play services' mediation initializer: remembers the application context that
 * mediation adapters are started with (there are no adapters here).
 */
public final class q50 {
  private static final q50 instance = new q50();
  private Context context;

  public static q50 a() {
    return instance;
  }

  public synchronized void b(Context context, String appId) {
    this.context = context == null ? null : context.getApplicationContext();
  }
}
