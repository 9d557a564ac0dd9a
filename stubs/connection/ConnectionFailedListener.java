package connection;

import com.google.android.gms.common.api.Status;

/**
 * Stand-in for Play services' connection-failure callback: told when a client's service can't be bound.
 */
public interface ConnectionFailedListener {
    void onConnectionFailed(Status status);
}
