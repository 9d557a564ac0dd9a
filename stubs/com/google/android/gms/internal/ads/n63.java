package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Play services' ad handler: a plain Handler on the given looper.
 */
public class n63 extends Handler {
  public n63(Looper looper) {
    super(looper);
  }
}
