/*
 * Builds the client for AuthApi.SIGN_IN_API. The options arrive untyped and are cast to
 * GoogleSignInOptions, then passed with the context, looper, settings and both listeners to a new
 * SignInClient.
 */
package app.auth;

import android.content.Context;
import android.os.Looper;

import api.Api;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import client.ClientSettings;

import connection.ConnectionCallbacks;
import connection.ConnectionFailedListener;

import signin.SignInClient;

final class SignInClientBuilder extends Api.ClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings config, Object options, ConnectionCallbacks connectionListener, ConnectionFailedListener failureListener) {
        // Any options object that is not GoogleSignInOptions throws ClassCastException.
        GoogleSignInOptions signInOptions = (GoogleSignInOptions) options;
        return new SignInClient(context, looper, config, signInOptions, connectionListener, failureListener);
    }
}
