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

  // Ad signals (request cache, click signals, query info) and the ad tracker: on, with the
  // default sizes and times below; the tracker's addresses are set by whoever runs it.
  public static final ct W6 = new ct(true);
  public static final ct X6 = new ct(10);
  public static final ct Y6 = new ct(3600000L);
  public static final ct Z6 = new ct(true);
  public static final ct b7 = new ct(true);
  public static final ct c7 = new ct(false);
  public static final ct d7 = new ct(true);
  public static final ct k7 = new ct(true);
  public static final ct l7 = new ct(true);
  public static final ct n7 = new ct(true);
  public static final ct o7 = new ct("");
  public static final ct p7 = new ct(true);
  public static final ct q7 = new ct("");
  public static final ct r7 = new ct("");
  public static final ct s7 = new ct(false);
  public static final ct t7 = new ct("");
  public static final ct u7 = new ct("");
  public static final ct v7 = new ct("");
  public static final ct w7 = new ct("");
  public static final ct x7 = new ct(true);
  public static final ct B7 = new ct(false);
  public static final ct C7 = new ct("");
  public static final ct D7 = new ct(true);
  public static final ct E7 = new ct(2000);
  public static final ct k9 = new ct(true);
  public static final ct l9 = new ct(true);
  public static final ct o9 = new ct(false);
  public static final ct q9 = new ct(true);
  public static final ct s9 = new ct(true);
  public static final ct t9 = new ct(3);
  public static final ct u9 = new ct(false);
  public static final ct oa = new ct(false);
  public static final ct Y8 = new ct(true);
  public static final ct B4 = new ct("");
  public static final ct C4 = new ct("");
  public static final ct D4 = new ct("");
  public static final ct E4 = new ct("");
  public static final ct F4 = new ct(10000);

  private mt() {}

  /** Loads the flags for a context; the stand-in has no flag service, so the defaults stay. */
  public static void a(Context context) {}
}
