package initialization;

/**
 * Stand-in for Play services' initialization listener.
 */
public interface OnInitializationCompleteListener {
  void onInitializationComplete(InitializationStatus status);
}
