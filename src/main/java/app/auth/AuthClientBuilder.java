package app.auth;

import android.content.Context;
import android.os.Looper;

import authclient.AuthServiceClient;

import common.ClientConfig;

import services.ApiClient;
import services.ServiceApi;

final class AuthClientBuilder extends ServiceApi.ClientFactory {
    @Override
    public final ServiceApi.Client buildClient(Context context, Looper looper, ClientConfig config, Object options, ApiClient.ConnectionListener connectionListener, ApiClient.FailureListener failureListener) {
        AuthApi.AuthOptions authOptions = (AuthApi.AuthOptions) options;
        return new AuthServiceClient(context, looper, config, authOptions, connectionListener, failureListener);
    }
}
