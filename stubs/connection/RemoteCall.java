package connection;

import android.os.RemoteException;

/**
 * Stand-in for Play services' remote call: runs one request on a connected client and completes
 * its result sink.
 */
public interface RemoteCall<A, S> {
    void accept(A client, S completionSource) throws RemoteException;
}
