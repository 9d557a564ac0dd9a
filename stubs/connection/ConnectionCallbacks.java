package connection;

/**
 * Stand-in for Play services' connection callback: told when a client's service is bound.
 */
public interface ConnectionCallbacks {
    void onConnected();
}
