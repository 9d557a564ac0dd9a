/*
 * Builds the client for the legacy proxy API. The untyped options are cast to BundleOptions and
 * passed with the context, looper, settings and callbacks to a new AdIdentityClient.
 */
package app.auth;

import android.content.Context;
import android.os.Looper;

import ads.sdkclient.AdIdentityClient;

import api.Api;

import client.ClientSettings;

import connection.ConnectionCallbacks;
import connection.ConnectionFailedListener;

final class CredentialClientBuilder extends Api.ClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings config, Object options, ConnectionCallbacks connectionCallback, ConnectionFailedListener failureCallback) {
        // A non-BundleOptions argument throws ClassCastException here.
        BundleOptions bundleOptions = (BundleOptions) options;
        return new AdIdentityClient(context, looper, config, bundleOptions, connectionCallback, failureCallback);
    }
}
