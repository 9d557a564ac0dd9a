package common;

/**
 * Stand-in for Play services' argument and state checks.
 */
public final class Preconditions {
  private Preconditions() {}

  /** Throws IllegalStateException with the message unless the state holds. */
  public static void n(boolean state, Object message) {
    if (!state) {
      throw new IllegalStateException(String.valueOf(message));
    }
  }
}
