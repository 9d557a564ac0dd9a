/*
 * Holds the legacy proxy Api and the legacy credentials instance as static singletons that AuthApi
 * reuses.
 */
package app.auth;

import ads.sdkclient.AdIdentityApi;

import identity.IdentityApi;

import api.Api;

import obfuse.NPStringFog;

public final class LegacyAuthApi {
    private static final Api.ClientBuilder clientBuilder = new CredentialClientBuilder();
    public static final Api.ClientKey clientKey = new Api.ClientKey<>();
    public static final Api<BundleOptions> authApi;
    public static final IdentityApi credentialsApi;

    static {
        // clientBuilder and clientKey are declared above, so they are already initialized when
        // this Api is built.
        authApi = new Api<>(NPStringFog.decode(""), clientBuilder, clientKey);
        credentialsApi = new AdIdentityApi();
    }
}
