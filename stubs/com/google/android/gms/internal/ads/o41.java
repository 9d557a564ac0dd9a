package com.google.android.gms.internal.ads;

import android.content.Context;

/**
 * Stand-in for Play services' signal request holder: a request with its context.
 */
public final class o41 {
  private Context context;
  private q41 request;

  public void e(Context context) {
    this.context = context;
  }

  public void i(q41 request) {
    this.request = request;
  }

  public q41 j() {
    request.context = context;
    return request;
  }
}
