package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Play services' signed-in account: its id and e-mail address, kept as JSON ({@link #M},
 * read back by {@link #J}) and sent over the binder as that JSON.
 */
public final class GoogleSignInAccount implements Parcelable {

    public static final Creator<GoogleSignInAccount> CREATOR = new Creator<GoogleSignInAccount>() {
        @Override
        public GoogleSignInAccount createFromParcel(Parcel source) {
            try {
                return J(source.readString());
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }

        @Override
        public GoogleSignInAccount[] newArray(int size) {
            return new GoogleSignInAccount[size];
        }
    };

    private final String id;
    private final String email;

    /**
     * Holds only an id and an e-mail address, unlike Play services' account, which also carries
     * names, tokens and granted scopes.
     */
    public GoogleSignInAccount(String id, String email) {
        this.id = id;
        this.email = email;
    }

    /** Parses an account from its JSON; it must hold an id. */
    public static GoogleSignInAccount J(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        return new GoogleSignInAccount(object.getString("id"), object.optString("email", null));
    }

    /** The account's id. */
    public String K() {
        return id;
    }

    /** The account as JSON. */
    public String M() {
        try {
            return new JSONObject().put("id", id).putOpt("email", email).toString();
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
}
