package com.google.android.gms.internal.ads;

/**
 * Stand-in for Play services' future callback: hears a future's failure (a) or its value (b).
 */
public interface nh3 {
  void a(Throwable error);

  void b(Object value);
}
