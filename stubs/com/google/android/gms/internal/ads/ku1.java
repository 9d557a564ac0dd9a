package com.google.android.gms.internal.ads;

/**
 * Stand-in for Play services' ad tracking listener, handed to the ad tracker by the ad service:
 * takes tasks to run in a mode and hears the limit-ad-tracking state.
 */
public interface ku1 {
  void h(Runnable task, ju1 mode);

  void k(boolean limitAdTracking);
}
