package com.google.android.gms.internal.ads;

/**
 * Stand-in for Play services' "ad module not available" error.
 */
public class qh0 extends Exception {
  public qh0(String message) {
    super(message);
  }
}
