/*
 * Checks the auth Api builders. Each one builds its client from a context, the main looper,
 * ClientSettings, options and no-op connection callbacks. The sign-in builder merges the scopes
 * from GoogleSignInOptions with those in the settings. AdIdentityClient's o() is checked against
 * combinations of account and scopes, and the option classes are checked to compare and hash by
 * content and to turn into Bundles.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import ads.sdkclient.AdIdentityClient;
import api.Api;
import authclient.AuthServiceClient;
import client.ClientSettings;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import connection.ConnectionCallbacks;
import connection.ConnectionFailedListener;
import signin.SignInClient;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AuthApiTest {

    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * No-op callbacks are enough, since the tests only inspect the built clients and never connect
     * them.
     */
    private final ConnectionCallbacks connected = () -> { };
    private final ConnectionFailedListener failed = status -> { };

    private Api.Client build(Api.ClientBuilder builder, ClientSettings settings, Object options) {
        return builder.buildClient(context, Looper.getMainLooper(), settings, options, connected, failed);
    }

    private static ClientSettings settings(String account, Set<Scope> scopes, Map<Api<?>, Set<Scope>> apiScopes) {
        return new ClientSettings(account, scopes, apiScopes);
    }

    @Test
    public void buildersBuildTheirClients() throws Exception {
        assertTrue(build(new AuthClientBuilder(), new ClientSettings(), AuthApi.AuthOptions.DEFAULT) instanceof AuthServiceClient);
        assertTrue(build(new CredentialClientBuilder(), new ClientSettings(), BundleOptions.DEFAULT) instanceof AdIdentityClient);

        // The options ask for email, and the settings passed below add profile.
        GoogleSignInOptions options = new GoogleSignInOptions.a_2().d(new Scope("email")).a();
        SignInClient client = (SignInClient) build(new SignInClientBuilder(),
                settings(null, Collections.singleton(new Scope("profile")), Collections.emptyMap()), options);
        JSONObject json = new JSONObject(client.getSignInOptions().M());
        // The serialized options list both scopes, email first and then profile.
        assertEquals("[\"email\",\"profile\"]", json.getJSONArray("scopes").toString());
        // The nonce comes out non-empty even though the options set none.
        assertFalse(json.getString("nonce").isEmpty());
    }

    @Test
    public void adIdentityClientNeedsAnAccountAndTheLegacyApisScopes() {
        Set<Scope> scopes = Collections.singleton(new Scope("profile"));
        Map<Api<?>, Set<Scope>> legacy = Collections.singletonMap(LegacyAuthApi.authApi, scopes);
        Map<Api<?>, Set<Scope>> other = Collections.singletonMap(AuthApi.API, scopes);

        // o() is true with an account plus either the legacy API's scopes or scopes in the
        // settings. Scopes for a different API, or no account, make it false.
        assertTrue(adIdentity(settings("user", Collections.emptySet(), legacy)).o());
        assertTrue(adIdentity(settings("user", scopes, Collections.emptyMap())).o());
        assertFalse(adIdentity(settings("user", Collections.emptySet(), other)).o());
        assertFalse(adIdentity(settings(null, scopes, legacy)).o());
    }

    private AdIdentityClient adIdentity(ClientSettings settings) {
        // The credential builder accepts null options.
        return (AdIdentityClient) build(new CredentialClientBuilder(), settings, null);
    }

    @Test
    public void optionsCompareHashAndTurnIntoBundles() {
        AuthApi.AuthOptions named = new AuthApi.AuthOptions(new AuthApi.AuthOptions.Builder().setAccountName("user"));
        AuthApi.AuthOptions copy = new AuthApi.AuthOptions(new AuthApi.AuthOptions.Builder(named));
        // A builder copied from an options object yields an equal object with the same hash.
        assertEquals(named, copy);
        assertEquals(named.hashCode(), copy.hashCode());
        assertNotEquals(AuthApi.AuthOptions.DEFAULT, named);
        // The bundle's keys are hidden strings, all "" here: the last value, the account name, stays.
        assertEquals("user", named.toBundle().getString(""));

        Bundle bundle = new Bundle();
        bundle.putString("k", "v");
        BundleOptions options = new BundleOptions(bundle, null);
        // Rebuilding from toBundle() gives an equal object, so equality follows the bundle's
        // contents rather than its identity.
        BundleOptions same = new BundleOptions(options.toBundle(), null);
        assertEquals(options, same);
        assertEquals(options.hashCode(), same.hashCode());
        assertNotEquals(BundleOptions.DEFAULT, options);
    }
}
