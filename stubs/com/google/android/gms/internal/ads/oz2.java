package com.google.android.gms.internal.ads;

/**
 * Stand-in for Play services' traced event: started (g), its error (K0, M) and outcome (I0).
 */
public final class oz2 {
  public final int type;
  public long start;
  public Throwable error;
  public String message;
  public boolean success;

  oz2(int type) {
    this.type = type;
  }

  public void g() {
    start = System.currentTimeMillis();
  }

  public void K0(Throwable error) {
    this.error = error;
  }

  public void M(String message) {
    this.message = message;
  }

  public void I0(boolean success) {
    this.success = success;
  }
}
