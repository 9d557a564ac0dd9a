package com.google.android.gms.internal.ads;

import android.content.Context;

/**
 * Stand-in for Play services' ad flag table. Each flag is off, so the code takes its local path
 * (initialization on the calling thread, no ad module).
 */
public final class mt {
  public static final ct sa = new ct(false);
  public static final ct i9 = new ct(false);
  public static final ct X9 = new ct(false);

  private mt() {}

  /** Loads the flags for a context; the stand-in has no flag service, so the defaults stay. */
  public static void a(Context context) {}
}
