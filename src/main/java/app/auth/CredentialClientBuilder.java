package app.auth;

import android.content.Context;
import android.os.Looper;

import ads.sdkclient.AdIdentityClient;

import common.ClientConfig;

import connection.ConnectionCallback;
import connection.FailureCallback;

import services.ServiceApi;

final class CredentialClientBuilder extends ServiceApi.ClientFactory {
    @Override
    public final ServiceApi.Client buildClientWithCallbacks(Context context, Looper looper, ClientConfig config, Object options, ConnectionCallback connectionCallback, FailureCallback failureCallback) {
        BundleOptions bundleOptions = (BundleOptions) options;
        return new AdIdentityClient(context, looper, config, bundleOptions, connectionCallback, failureCallback);
    }
}
