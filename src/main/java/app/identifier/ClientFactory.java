/*
 * Supplies the builder that the API registration uses to create the managed service client for
 * each connection.
 */
package app.identifier;

import android.content.Context;
import android.os.Looper;

import api.Api;

import client.ClientSettings;

import connection.ConnectionCallbacks;
import connection.ConnectionFailedListener;

final class ClientFactory extends Api.ClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object apiOptions, ConnectionCallbacks connectedListener, ConnectionFailedListener connectionFailedListener) {
        // The options object is not used because this API takes no options.
        return new ServiceClient(context, looper, clientSettings, connectedListener, connectionFailedListener);
    }
}
