package app.auth;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import common.ClientConfig;

import services.ApiClient;
import services.ServiceApi;

import signin.SignInClientImpl;

final class SignInClientBuilder extends ServiceApi.ClientFactory {
    @Override
    public final ServiceApi.Client buildClient(Context context, Looper looper, ClientConfig config, Object options, ApiClient.ConnectionListener connectionListener, ApiClient.FailureListener failureListener) {
        GoogleSignInOptions signInOptions = (GoogleSignInOptions) options;
        return new SignInClientImpl(context, looper, config, signInOptions, connectionListener, failureListener);
    }
}
