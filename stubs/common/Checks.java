package common;

/** Stand-in for Play services' argument checks: only the null check that the measurement receiver calls. */
public final class Checks {

  public static <T> T checkNotNull(T reference) {
    if (reference == null) {
      throw new NullPointerException("null reference");
    }
    return reference;
  }
}
