/*
 * Adapts the identifier client to the connection layer's remote-call interface: once the service
 * connection is up, it sends an empty identifier request over the binder proxy and passes the
 * task's completion source to a result callback.
 */
package app.identifier;

import android.os.RemoteException;

import appid.IdRequest;

import connection.RemoteCall;

import tasks.TaskCompletionSource;

public final class ClientCallback implements RemoteCall {
    public final IdentifierClient client;

    public ClientCallback(IdentifierClient client) {
        this.client = client;
    }

    @Override
    public final void accept(Object service, Object completionSource) throws RemoteException {
        final TaskCompletionSource resultSink = (TaskCompletionSource) completionSource;

        ServiceProxy proxy = (ServiceProxy) ((ServiceClient) service).getService();

        IdRequest request = new IdRequest(null, null);
        StatusCallback callback = new StatusResultCallback(client, resultSink);

        proxy.sendRequest(request, callback);
    }
}
