package com.google.android.gms.internal.ads;

/**
 * Stand-in for Play services' ad flag: a named switch that answers its default value, as flags do
 * when no flag service has sent others.
 */
public final class ct {
  private Object defaultValue;

  ct(Object defaultValue) {
    this.defaultValue = defaultValue;
  }

  /** The flag's current value. */
  public Object e() {
    return defaultValue;
  }

  /** Sets the flag's value, as a flag service would. */
  public void set(Object value) {
    defaultValue = value;
  }
}
