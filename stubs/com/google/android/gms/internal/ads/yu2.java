package com.google.android.gms.internal.ads;

import future.Listener;

/**
 * Stand-in for Play services' signal engine cache, handed in by the ad service: lends an engine (a),
 * takes it back (b) and prepares engines (c).
 */
public interface yu2 {
  Listener a();

  void b(Listener engine);

  void c(int count);
}
