/*
 * Answers account-manager calls for a virtual user by reading and changing the AccountRecord
 * objects VirtualAccountManager keeps, fetched afresh through store() on each call. Plain calls
 * return their value directly, with null, false or -1 where the user doesn't hold the account.
 * Response-taking calls first pass served(), which sends one error and stops where the type isn't
 * handled; otherwise they send exactly one result or error through answer or fail. Result bundles
 * come from accountResult, tokenResult and booleanResult.
 */
package client;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorDescription;
import android.accounts.IAccountManagerResponse;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.Process;
import android.os.RemoteException;

import java.util.Map;

import model.AccountRecord;
import server.VirtualAccountManager;

/**
 * The account-manager calls the runtime answers itself, per virtual user, from its account store
 * ({@link VirtualAccountManager}). The store's authenticators run no code of their own: credentials
 * are what was stored, and an auth token is the one last set for the account and token type. The
 * store's accounts carry no features, so a feature query matches them only when it names none.
 * The calls that take an IAccountManagerResponse answer through it, with an AccountManager error
 * code where no authenticator of the virtual space serves the type.
 */
public class AccountManagerClient {

    /**
     * One shared instance; it keeps no state of its own, everything lives in the store.
     */
    private static final AccountManagerClient INSTANCE = new AccountManagerClient();

    public static AccountManagerClient get() {
        return INSTANCE;
    }

    /**
     * Looked up on every call rather than held in a field.
     */
    private static VirtualAccountManager store() {
        return VirtualAccountManager.get();
    }

    public boolean handlesType(String type) {
        return store().handlesType(type);
    }

    public boolean handlesAccount(Account account) {
        // A null account is reported as unhandled without asking the store.
        return account != null && handlesType(account.type);
    }

    public AuthenticatorDescription[] getAuthenticatorTypes() {
        return store().getAuthenticatorTypes();
    }

    /** The user's accounts of the type, or all of them where the type is null. */
    public AccountRecord[] getAccountRecords(int userId, String type) {
        return store().getRecords(userId, type);
    }

    public Account[] getAccountList(int userId, String type) {
        // Each record becomes an Account through toAccount, in the order the store gives.
        AccountRecord[] records = getAccountRecords(userId, type);
        Account[] accounts = new Account[records.length];
        for (int i = 0; i < records.length; i++) {
            accounts[i] = records[i].toAccount();
        }
        return accounts;
    }

    /** The user's accounts of the given account's type. */
    public Account[] getAccounts(int userId, Account account) {
        // Only the account's type is used, so Account("a", "t") lists every account of type t
        // whatever its name; the account must not be null.
        return getAccountList(userId, account.type);
    }

    /**
     * Adds the account with its password and user data; false where the user holds it already. All
     * the virtual space's packages see its accounts, so no visibility is kept.
     */
    public boolean addAccount(int userId, Account account, String password, Bundle userData, Map visibility) {
        // The record keeps this process's uid, which getAccountUid reports later.
        AccountRecord record = new AccountRecord(account.name, account.type, !handlesType(account.type), Process.myUid());
        record.password = password;
        if (userData != null) {
            // putAll copies the caller's entries, so later changes to its bundle don't reach the
            // record.
            record.userData.putAll(userData);
        }
        return store().addRecord(userId, record);
    }

    public boolean removeAccountExplicitly(int userId, Account account) {
        return store().removeRecord(userId, account);
    }

    /** The store's authenticators keep no rule of their own: an account it holds may be removed. */
    public boolean getAccountRemovalAllowed(int userId, Account account) {
        return store().getRecord(userId, account) != null;
    }

    public String getPassword(int userId, Account account) {
        AccountRecord record = store().getRecord(userId, account);
        // Null both where the user doesn't hold the account and where it has no password.
        return record == null ? null : record.password;
    }

    /** Clears the password, and with it the account's auth tokens. */
    public void clearAccountPassword(int userId, Account account, String callerPackage) {
        AccountRecord record = store().getRecord(userId, account);
        if (record != null) {
            newPassword(record, null);
        }
    }

    /** Sets the password of the user's accounts of the type, answering whether it held any. */
    public void setPassword(int userId, IAccountManagerResponse response, String type, String password) {
        // Where the type isn't served, served has already sent the error and nothing more happens.
        if (served(response, type)) {
            AccountRecord[] records = getAccountRecords(userId, type);
            for (AccountRecord record : records) {
                newPassword(record, password);
            }
            // Two accounts of the type both take the password and lose their tokens, answering
            // true; no account answers false.
            answer(response, booleanResult(records.length > 0));
        }
    }

    private static void newPassword(AccountRecord record, String password) {
        record.password = password;
        // Each password change drops the current tokens but leaves previousAuthTokens as they
        // were.
        record.authTokens.clear();
    }

    /** A copy of the user data of the account of that name and type, or null where there is none. */
    public Bundle getUserData(int userId, String name, String type) {
        AccountRecord record = store().getRecord(userId, new Account(name, type));
        // new Bundle copies the mappings, so the caller can change the result without touching the
        // record.
        return record == null ? null : new Bundle(record.userData);
    }

    public void setUserData(int userId, Account account, String key, String value) {
        AccountRecord record = store().getRecord(userId, account);
        if (record != null) {
            // Does nothing where the user doesn't hold the account; a null value is stored as a
            // null mapping.
            record.userData.putString(key, value);
        }
    }

    public String getAccountExtra(int userId, Account account, String key) {
        AccountRecord record = store().getRecord(userId, account);
        // Null where either the account or the key is missing.
        return record == null ? null : record.userData.getString(key);
    }

    /** The account's name, type and user data, or null where the user doesn't hold it. */
    public Bundle getAccountDetails(int userId, Account account) {
        AccountRecord record = store().getRecord(userId, account);
        if (record == null) {
            return null;
        }
        Bundle details = accountResult(record);
        // The user data goes in as a nested copy under KEY_USERDATA, beside the name and type.
        details.putBundle(AccountManager.KEY_USERDATA, new Bundle(record.userData));
        return details;
    }

    /** The uid that added the account, or -1 where the user doesn't hold it. */
    public int getAccountUid(int userId, Account account) {
        AccountRecord record = store().getRecord(userId, account);
        return record == null ? -1 : record.uid;
    }

    public void setAuthToken(int userId, Account account, String tokenType, String token) {
        AccountRecord record = store().getRecord(userId, account);
        if (record != null) {
            // put returns the token it replaced: setting t2 over t1 records t1 as previous, while
            // a first set records nothing.
            String old = record.authTokens.put(tokenType, token);
            if (old != null) {
                record.previousAuthTokens.put(tokenType, old);
            }
        }
    }

    /** The token set for the account and token type; every caller of the virtual space shares it. */
    public String peekAuthToken(int userId, Account account, String tokenType, int callerUid) {
        AccountRecord record = store().getRecord(userId, account);
        // Null where the account isn't held or no token of the type is set.
        return record == null ? null : record.authTokens.get(tokenType);
    }

    /** The token the account's token type held before it was replaced or invalidated. */
    public String getPreviousAuthToken(int userId, Account account, String tokenType) {
        AccountRecord record = store().getRecord(userId, account);
        // Kept until another replacement or invalidation of that token type overwrites it.
        return record == null ? null : record.previousAuthTokens.get(tokenType);
    }

    /** Drops the token from every account of the type that holds it. */
    public void invalidateAuthToken(int userId, String type, String token) {
        // A null type covers all the user's accounts; token must not be null, as equals is called
        // on it.
        for (AccountRecord record : getAccountRecords(userId, type)) {
            // With tokens {a: t1, b: t1, c: t2}, invalidating t1 records t1 as previous for a and
            // b and leaves {c: t2}.
            for (Map.Entry<String, String> entry : record.authTokens.entrySet()) {
                if (token.equals(entry.getValue())) {
                    record.previousAuthTokens.put(entry.getKey(), token);
                }
            }
            // Removed only after the loop, since removing during the entrySet iteration would
            // break it.
            record.authTokens.values().removeIf(token::equals);
        }
    }

    /** The store's authenticators give no labels of their own: a token type is labelled by its name. */
    public String getAuthTokenLabel(int userId, Account account, String tokenType) {
        return store().getRecord(userId, account) == null ? null : tokenType;
    }

    /** The account's name, type and its token of the type (null where none is set). */
    public Bundle getAuthTokenWithOptions(int userId, Account account, String tokenType, Bundle options) {
        AccountRecord record = store().getRecord(userId, account);
        // An account held without a token of the type still gives a bundle, with a null
        // KEY_AUTHTOKEN.
        return record == null ? null : tokenResult(record, tokenType);
    }

    /** Answers with the first of the user's accounts of the type that has the features, and its token. */
    public void getAuthTokenByFeatures(int userId, IAccountManagerResponse response, String type, String tokenType,
                                       String[] features, boolean expectActivityLaunch, Bundle options) {
        if (!served(response, type)) {
            return;
        }
        // Any named feature leaves no match, so the call then fails with ERROR_CODE_BAD_ARGUMENTS.
        AccountRecord[] records = matching(userId, type, features);
        if (records.length == 0) {
            fail(response, AccountManager.ERROR_CODE_BAD_ARGUMENTS, "no account of type " + type);
        } else if (records[0].authTokens.get(tokenType) == null) {
            fail(response, AccountManager.ERROR_CODE_UNSUPPORTED_OPERATION, "no token of type " + tokenType);
        } else {
            answer(response, tokenResult(records[0], tokenType));
        }
    }

    public void getAccountsByType(int userId, IAccountManagerResponse response, String type, String[] features) {
        if (served(response, type)) {
            AccountRecord[] records = matching(userId, type, features);
            // Accounts go out as a Parcelable array under KEY_ACCOUNTS; with features named the
            // array is empty.
            Parcelable[] accounts = new Parcelable[records.length];
            for (int i = 0; i < records.length; i++) {
                accounts[i] = records[i].toAccount();
            }
            Bundle result = new Bundle();
            result.putParcelableArray(AccountManager.KEY_ACCOUNTS, accounts);
            answer(response, result);
        }
    }

    /** The user's accounts of the given account's type that have the features. */
    public void getAccountsByFeatures(int userId, IAccountManagerResponse response, Account account, String[] features) {
        // Only the account's type and the features count; its name plays no part.
        getAccountsByType(userId, response, account.type, features);
    }

    /** Answers whether the user holds an account of the type. */
    public void hasFeatures(int userId, IAccountManagerResponse response, String type, boolean expectActivityLaunch) {
        if (served(response, type)) {
            // No features are given, so holding any account of the type answers true.
            answer(response, booleanResult(getAccountRecords(userId, type).length > 0));
        }
    }

    /** Answers whether the user holds the account and it has the feature. */
    public void hasFeatureSet(int userId, IAccountManagerResponse response, Account account, String feature) {
        if (served(response, account.type)) {
            // A null or empty feature counts as held; naming any feature answers false.
            answer(response, booleanResult(store().getRecord(userId, account) != null
                    && (feature == null || feature.isEmpty())));
        }
    }

    /** Adds the account, with the password the options give, and answers with its name and type. */
    public void startAddAccount(int userId, IAccountManagerResponse response, Account account, String tokenType,
                                boolean expectActivityLaunch, boolean optionsFromCaller, Bundle options) {
        if (!served(response, account.type)) {
            return;
        }
        // The password comes only from the options' KEY_PASSWORD; with no options the account is
        // added without one.
        String password = options == null ? null : options.getString(AccountManager.KEY_PASSWORD);
        if (addAccount(userId, account, password, null, null)) {
            // The record is read back from the store so the answer shows the stored name and type.
            answer(response, accountResult(store().getRecord(userId, account)));
        } else {
            fail(response, AccountManager.ERROR_CODE_BAD_ARGUMENTS, "account exists");
        }
    }

    /** Answers true where the user holds the account and the options' password, if any, is its own. */
    public void confirmCredentials(int userId, IAccountManagerResponse response, Account account, Bundle options,
                                   boolean expectActivityLaunch) {
        if (served(response, account.type)) {
            AccountRecord record = store().getRecord(userId, account);
            String password = options == null ? null : options.getString(AccountManager.KEY_PASSWORD);
            // With a stored password p: options without a password answer true, options with q
            // answer false, and an account not held answers false.
            answer(response, booleanResult(record != null
                    && (password == null || password.equals(record.password))));
        }
    }

    public void confirmPassword(int userId, IAccountManagerResponse response, Account account, boolean expectActivityLaunch) {
        // With no options no password is checked, so any held account is confirmed.
        confirmCredentials(userId, response, account, null, expectActivityLaunch);
    }

    /** Takes the new password the options give, and answers with the account's name and type. */
    public void updateCredentials(int userId, IAccountManagerResponse response, Account account, String tokenType,
                                  boolean expectActivityLaunch, Bundle options) {
        if (!served(response, account.type)) {
            return;
        }
        AccountRecord record = store().getRecord(userId, account);
        if (record == null) {
            fail(response, AccountManager.ERROR_CODE_BAD_ARGUMENTS, "no such account");
            return;
        }
        // containsKey rather than a null check: a key mapped to null clears the password and
        // tokens, while a missing key leaves both untouched.
        if (options != null && options.containsKey(AccountManager.KEY_PASSWORD)) {
            newPassword(record, options.getString(AccountManager.KEY_PASSWORD));
        }
        answer(response, accountResult(record));
    }

    private AccountRecord[] matching(int userId, String type, String[] features) {
        // Null or empty features give all the user's accounts of the type; any named feature gives
        // none.
        return features == null || features.length == 0 ? getAccountRecords(userId, type) : new AccountRecord[0];
    }

    private boolean served(IAccountManagerResponse response, String type) {
        if (handlesType(type)) {
            return true;
        }
        // Sends the single error and returns false, after which every caller returns, so the
        // response hears exactly once.
        fail(response, AccountManager.ERROR_CODE_BAD_ARGUMENTS, "no authenticator for type " + type);
        return false;
    }

    private static Bundle accountResult(AccountRecord record) {
        // A fresh bundle each time, so getAccountDetails and tokenResult can add to it.
        Bundle result = new Bundle();
        result.putString(AccountManager.KEY_ACCOUNT_NAME, record.name);
        result.putString(AccountManager.KEY_ACCOUNT_TYPE, record.type);
        return result;
    }

    private static Bundle tokenResult(AccountRecord record, String tokenType) {
        Bundle result = accountResult(record);
        // The token may be null where none of the type is set.
        result.putString(AccountManager.KEY_AUTHTOKEN, record.authTokens.get(tokenType));
        return result;
    }

    private static Bundle booleanResult(boolean value) {
        Bundle result = new Bundle();
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, value);
        return result;
    }

    private static void answer(IAccountManagerResponse response, Bundle result) {
        try {
            response.onResult(result);
        } catch (RemoteException e) {
            // the caller is gone: no one to answer
        }
    }

    private static void fail(IAccountManagerResponse response, int code, String message) {
        try {
            response.onError(code, message);
        } catch (RemoteException e) {
            // the caller is gone: no one to answer
        }
    }
}
