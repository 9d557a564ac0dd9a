package initialization;

/**
 * Stand-in for Play services' adapter initialization state.
 */
public enum AdapterState {
  NOT_READY,
  READY
}
