package app.auth;

import ads.sdkclient.AdIdentityApi;

import identity.IdentityApi;

import services.ServiceApi;

import obfuse.NPStringFog;

public final class LegacyAuthApi {
    private static final ServiceApi.ClientFactory clientBuilder = new CredentialClientBuilder();
    public static final ServiceApi.Key clientKey = new ServiceApi.Key<>();
    public static final ServiceApi<BundleOptions> authApi;
    public static final IdentityApi credentialsApi;

    static {
        authApi = new ServiceApi<>(NPStringFog.decode(""), clientBuilder, clientKey);
        credentialsApi = new AdIdentityApi();
    }
}
