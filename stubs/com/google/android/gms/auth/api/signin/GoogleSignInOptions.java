package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

import api.Api;

import com.google.android.gms.common.api.Scope;

import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Play services' sign-in options: the scopes asked for and the nonce of the request,
 * kept as JSON ({@link #M}, read back by {@link #H}) and sent over the binder as that JSON.
 */
public final class GoogleSignInOptions implements Api.Options, Parcelable {

    public static final Creator<GoogleSignInOptions> CREATOR = new Creator<GoogleSignInOptions>() {
        @Override
        public GoogleSignInOptions createFromParcel(Parcel source) {
            try {
                return H(source.readString());
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }

        @Override
        public GoogleSignInOptions[] newArray(int size) {
            return new GoogleSignInOptions[size];
        }
    };

    private final Set<Scope> scopes;
    private final String nonce;

    /**
     * Holds only scopes and a nonce and has no equals, so options compare by identity, unlike Play
     * services' options, which also carry the account, server client id and flags and compare by
     * content.
     */
    private GoogleSignInOptions(Set<Scope> scopes, String nonce) {
        this.scopes = scopes;
        this.nonce = nonce;
    }

    /** Parses options from their JSON; they must hold their scopes. */
    public static GoogleSignInOptions H(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        JSONArray array = object.getJSONArray("scopes");
        Set<Scope> scopes = new LinkedHashSet<>();
        for (int i = 0; i < array.length(); i++) {
            scopes.add(new Scope(array.getString(i)));
        }
        return new GoogleSignInOptions(scopes, object.optString("nonce", null));
    }

    /** The options as JSON. */
    public String M() {
        JSONArray array = new JSONArray();
        for (Scope scope : scopes) {
            array.put(scope.getScopeUri());
        }
        try {
            return new JSONObject().put("scopes", array).putOpt("nonce", nonce).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(M());
    }

    /** Builds options. */
    public static final class a_2 {
        private final Set<Scope> scopes = new LinkedHashSet<>();
        private String nonce;

        public a_2() {
        }

        /** Starts from the given options. */
        public a_2(GoogleSignInOptions options) {
            scopes.addAll(options.scopes);
            nonce = options.nonce;
        }

        /** Asks for the scope too. */
        public a_2 d(Scope scope) {
            scopes.add(scope);
            return this;
        }

        /** Sets the nonce. */
        public a_2 e(String nonce) {
            this.nonce = nonce;
            return this;
        }

        public GoogleSignInOptions a() {
            return new GoogleSignInOptions(new LinkedHashSet<>(scopes), nonce);
        }
    }
}
