package com.google.android.gms.internal.ads;

import ads.requestcache.PendingSignalCache;
import ads.requestcache.SignalBuilder;

import java.util.concurrent.Executor;

/**
 * Stand-in for Play services' ad component graph, which the ad service hands to the signal
 * generator: its signal cache, a signal builder and the executor for callbacks.
 */
public interface ap0 {
  PendingSignalCache s();

  SignalBuilder t();

  Executor c();
}
