package com.google.android.gms.internal.ads;

import java.util.List;

/**
 * Stand-in for Play services' ad tracer, given by a signal result: tags (d, b), events (a), flush (g).
 */
public interface a03 {
  void d(List tags);

  void b(String label);

  void a(oz2 event);

  void g();
}
