package com.google.android.gms.internal.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for Play services' local native ad view delegate creator. The delegate lives only in
 * the ad module, which is not here, so there is none (null).
 */
public class ty {
  public yw c(Context context, FrameLayout layout, FrameLayout overlay) {
    return null;
  }
}
