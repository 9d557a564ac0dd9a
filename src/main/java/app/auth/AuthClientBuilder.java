/*
 * Builds the client for AuthApi.API. The framework hands over the options untyped; they are cast
 * to AuthOptions and passed on with the context, looper, settings and both listeners to a new
 * AuthServiceClient.
 */
package app.auth;

import android.content.Context;
import android.os.Looper;

import api.Api;

import authclient.AuthServiceClient;

import client.ClientSettings;

import connection.ConnectionCallbacks;
import connection.ConnectionFailedListener;

final class AuthClientBuilder extends Api.ClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings config, Object options, ConnectionCallbacks connectionListener, ConnectionFailedListener failureListener) {
        // Throws ClassCastException if anything other than AuthOptions is supplied.
        AuthApi.AuthOptions authOptions = (AuthApi.AuthOptions) options;
        return new AuthServiceClient(context, looper, config, authOptions, connectionListener, failureListener);
    }
}
