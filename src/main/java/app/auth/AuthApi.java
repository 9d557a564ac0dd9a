/*
 * Declares the entry points for the authentication, sign-in and legacy credential APIs as static
 * singletons, plus the deprecated options type that the authentication client receives. Each Api
 * object pairs a client builder with a client key, and the builder turns the options given to that
 * Api into a concrete client. The legacy proxy and credential APIs are taken from LegacyAuthApi,
 * so reading AuthApi also initializes that class. AuthOptions is built through its Builder and is
 * compared, hashed and exported to a Bundle using its server client id, refresh flag and account
 * name.
 */
package app.auth;

import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import authclient.CredentialsServiceImpl;

import common.ObjectUtils;

import credentials.CredentialsService;

import identity.IdentityApi;

import api.Api;

import signin.SignInApiImpl;

import signinapi.SignInApi;

import obfuse.NPStringFog;

public final class AuthApi {
    /**
     * The initializer reads LegacyAuthApi.authApi, and it runs before the static block below,
     * because static initializers run in the order they appear in the class.
     */
    @Deprecated
    public static final Api<BundleOptions> PROXY_API = LegacyAuthApi.authApi;
    public static final SignInApi PROXY_CLIENT = new SignInApiImpl();
    public static final CredentialsService CREDENTIALS_API = new CredentialsServiceImpl();
    /**
     * Final but left unassigned here; the static block assigns it once the builder and key it
     * needs exist.
     */
    public static final Api<GoogleSignInOptions> SIGN_IN_API;
    public static final Api<AuthApi.AuthOptions> API;
    @Deprecated
    public static final IdentityApi LegacyCredentialsApi;
    private static final Api.ClientBuilder SIGN_IN_CLIENT_BUILDER;
    private static final Api.ClientBuilder CLIENT_BUILDER;
    public static final Api.ClientKey CLIENT_KEY;
    public static final Api.ClientKey SIGN_IN_CLIENT_KEY;

    static {
        // Keys and builders are created before the Api objects that take them, so each Api
        // receives non-null arguments; moving the Api lines above these would pass nulls.
        CLIENT_KEY = new Api.ClientKey<>();
        SIGN_IN_CLIENT_KEY = new Api.ClientKey<>();
        CLIENT_BUILDER = new AuthClientBuilder();
        SIGN_IN_CLIENT_BUILDER = new SignInClientBuilder();
        API = new Api<>(NPStringFog.decode(""), CLIENT_BUILDER, CLIENT_KEY);
        SIGN_IN_API = new Api<>(NPStringFog.decode(""), SIGN_IN_CLIENT_BUILDER, SIGN_IN_CLIENT_KEY);
        // Reuses the credentials instance from LegacyAuthApi instead of creating a second one.
        LegacyCredentialsApi = LegacyAuthApi.credentialsApi;
    }

    /**
     * Immutable option set read by AuthClientBuilder; values are fixed at construction from a
     * Builder.
     */
    @Deprecated
    public static class AuthOptions implements Api.Options {
        /**
         * Built from an empty Builder, so the refresh flag is false and the account name is null.
         */
        public static final AuthApi.AuthOptions DEFAULT = new AuthApi.AuthOptions(new AuthApi.AuthOptions.Builder());
        /**
         * Has no setter and no constructor assignment, so it is null in every instance, including
         * in toBundle, equals and hashCode.
         */
        private final String serverClientId = null;
        private final boolean forceRefresh;
        private final String accountName;

        /**
         * Unboxes the Builder's Boolean flag into the primitive field.
         */
        public AuthOptions(AuthApi.AuthOptions.Builder builder) {
            this.forceRefresh = builder.forceRefresh;
            this.accountName = builder.accountName;
        }

        // The server client id is never set, so it is always null.
        static String getServerClientId(AuthApi.AuthOptions options) {
            return null;
        }

        static String getAccountName(AuthApi.AuthOptions options) {
            return options.accountName;
        }

        static boolean isForceRefresh(AuthApi.AuthOptions options) {
            return options.forceRefresh;
        }

        /**
         * Creates a fresh Bundle on each call holding the three values under fixed keys; a null
         * account name is stored as a null string entry.
         */
        public final Bundle toBundle() {
            Bundle bundle = new Bundle();
            bundle.putString(NPStringFog.decode(""), this.serverClientId);
            bundle.putBoolean(NPStringFog.decode(""), this.forceRefresh);
            bundle.putString(NPStringFog.decode(""), this.accountName);
            return bundle;
        }

        /**
         * Two options are equal when their server client id, refresh flag and account name all
         * match, with null-safe comparison for the strings.
         */
        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            } else if (!(other instanceof AuthApi.AuthOptions)) {
                return false;
            } else {
                AuthApi.AuthOptions options = (AuthApi.AuthOptions) other;
                return ObjectUtils.equal(this.serverClientId, options.serverClientId) && this.forceRefresh == options.forceRefresh && ObjectUtils.equal(this.accountName, options.accountName);
            }
        }

        /**
         * Hashes the same three fields that equals compares, so equal options give equal hash
         * codes.
         */
        @Override
        public int hashCode() {
            return ObjectUtils.hashCodeOf(this.serverClientId, this.forceRefresh, this.accountName);
        }

        @Deprecated
        public static class Builder {
            /**
             * Starts as FALSE, so options built without touching the flag do not force a refresh.
             */
            protected Boolean forceRefresh = Boolean.FALSE;
            protected String accountName;

            public Builder() {
            }

            /**
             * Returns the same builder so calls can be chained before passing it to the
             * AuthOptions constructor.
             */
            public final AuthApi.AuthOptions.Builder setAccountName(String accountName) {
                this.accountName = accountName;
                return this;
            }

            /**
             * Copy constructor: seeds a builder with the refresh flag and account name of existing
             * options through the static accessors.
             */
            public Builder(AuthApi.AuthOptions options) {
                AuthApi.AuthOptions.getServerClientId(options);
                this.forceRefresh = AuthApi.AuthOptions.isForceRefresh(options);
                this.accountName = AuthApi.AuthOptions.getAccountName(options);
            }
        }
    }
}
