/*
 * A mutable holder that the account store keys by toAccount(). Name, type, origin and uid are
 * fixed when it is created, while the password, user data and token maps change in place.
 */
package model;

import android.accounts.Account;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * One account in the runtime's account store: its name and type, whether it came from outside the
 * virtual space (no virtual authenticator served its type when it was added), the uid that added it,
 * its password, user data and auth tokens by token type.
 */
public class AccountRecord {

    public final String name;
    public final String type;
    public final boolean external;
    public final int uid;
    public String password;
    public final Bundle userData = new Bundle();
    /**
     * Token type to current token; a missing key means no token of that type.
     */
    public final Map<String, String> authTokens = new HashMap<>();
    /** The token each token type held before it was replaced or invalidated. */
    public final Map<String, String> previousAuthTokens = new HashMap<>();

    public AccountRecord(String name, String type, boolean external, int uid) {
        this.name = name;
        this.type = type;
        this.external = external;
        this.uid = uid;
    }

    /**
     * A new Account on each call. Accounts with equal name and type are equal, which is how the
     * store finds this record again.
     */
    public Account toAccount() {
        return new Account(name, type);
    }
}
