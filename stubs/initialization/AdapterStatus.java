package initialization;

/**
 * Stand-in for Play services' status of one mediation adapter.
 */
public interface AdapterStatus {
  AdapterState getInitializationState();

  String getDescription();

  int getLatency();
}
