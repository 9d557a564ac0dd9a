package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for Play services' ad executors: a background pool and a serial background executor.
 */
public final class ch0 {
  public static final Executor a = Executors.newCachedThreadPool();
  public static final Executor b = Executors.newSingleThreadExecutor();

  private ch0() {}
}
