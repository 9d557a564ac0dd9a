/*
 * Drives the account client through one user's add, read, update and remove cycle, through
 * auth-token replacement and invalidation, through the response-callback calls, and through a type
 * no authenticator serves. The client and the manager that holds the authenticators are shared
 * singletons whose state outlives each test. For that reason each test works under its own user id
 * (1, 3, 4, 5) to keep its accounts apart. Only TYPE has an authenticator at first; the last test
 * adds one for a second type.
 */
package client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorDescription;
import android.accounts.IAccountManagerResponse;
import android.os.Bundle;
import android.os.IBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import filter.AccountFilter;
import server.VirtualAccountManager;

@RunWith(RobolectricTestRunner.class)
public class AccountManagerClientTest {

    /**
     * Served by the authenticator registered in the static block; the last test shows an account
     * of a type without one is marked external.
     */
    private static final String TYPE = "test.virtual";
    private final AccountManagerClient client = AccountManagerClient.get();
    private final Account account = new Account("ann", TYPE);

    /**
     * Keeps only the latest callback and never resets its fields, so after an onError the result
     * still holds the earlier bundle; each assert reads the field that the call just before it
     * wrote.
     */
    static class Response implements IAccountManagerResponse {
        Bundle result;
        int error;

        public void onResult(Bundle value) {
            result = value;
        }

        public void onError(int code, String message) {
            error = code;
        }

        public IBinder asBinder() {
            return null;
        }
    }

    static {
        // Runs once when the class loads, before any test, so every test can add and list TYPE
        // accounts.
        VirtualAccountManager.get().addAuthenticator(new AuthenticatorDescription(TYPE, "test", 0, 0, 0, 0));
    }

    /**
     * Builds a one-entry bundle, used both as account user data and as options that carry a
     * password.
     */
    private Bundle userData(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    @Test
    public void addedAccountIsServedToItsUserOnly_once() {
        assertTrue(client.addAccount(1, account, "pw", userData("k", "v"), null));
        // A second add of an existing account is refused and leaves the first password, "pw", in
        // place.
        assertFalse(client.addAccount(1, account, "other", null, null));
        assertTrue(client.handlesAccount(account));
        assertArrayEquals(new Account[]{account}, client.getAccountList(1, TYPE));
        // User 2 added nothing and a null type lists every type, so the empty result shows
        // accounts are kept per user.
        assertEquals(0, client.getAccountList(2, null).length);
        assertEquals("pw", client.getPassword(1, account));
        assertEquals("v", client.getUserData(1, "ann", TYPE).getString("k"));
        client.setUserData(1, account, "k", "w");
        assertEquals("w", client.getAccountExtra(1, account, "k"));
        assertEquals("w", client.getAccountDetails(1, account).getBundle(AccountManager.KEY_USERDATA).getString("k"));
        assertTrue(client.getAccountRemovalAllowed(1, account));
        assertTrue(client.removeAccountExplicitly(1, account));
        // Removal is checked by its effects: the password reads null and the uid lookup answers
        // -1.
        assertNull(client.getPassword(1, account));
        assertEquals(-1, client.getAccountUid(1, account));
    }

    @Test
    public void tokensAreReplacedInvalidatedAndDroppedWithThePassword() {
        client.addAccount(3, account, "pw", null, null);
        client.setAuthToken(3, account, "mail", "t1");
        // A second token for the same type keeps the first as the previous one: t2 is current and
        // t1 is previous.
        client.setAuthToken(3, account, "mail", "t2");
        assertEquals("t2", client.peekAuthToken(3, account, "mail", 0));
        assertEquals("t1", client.getPreviousAuthToken(3, account, "mail"));
        // Invalidating by token value empties the current slot and moves t2 into previous.
        client.invalidateAuthToken(3, TYPE, "t2");
        assertNull(client.peekAuthToken(3, account, "mail", 0));
        assertEquals("t2", client.getPreviousAuthToken(3, account, "mail"));
        client.setAuthToken(3, account, "mail", "t3");
        // Clearing the password also drops t3, so the options call answers a bundle without a
        // token rather than null.
        client.clearAccountPassword(3, account, null);
        assertNull(client.getPassword(3, account));
        assertNull(client.getAuthTokenWithOptions(3, account, "mail", null).getString(AccountManager.KEY_AUTHTOKEN));
    }

    @Test
    public void responseCallsAnswerFromTheStore() {
        Response response = new Response();
        // Starting an add with a password in the options stores the account and answers with its
        // name.
        client.startAddAccount(4, response, account, null, false, false, userData(AccountManager.KEY_PASSWORD, "pw"));
        assertEquals("ann", response.result.getString(AccountManager.KEY_ACCOUNT_NAME));
        // The same account again with null options is answered through onError with bad arguments.
        client.startAddAccount(4, response, account, null, false, false, null);
        assertEquals(AccountManager.ERROR_CODE_BAD_ARGUMENTS, response.error);

        client.getAccountsByType(4, response, TYPE, null);
        assertArrayEquals(new Account[]{account}, response.result.getParcelableArray(AccountManager.KEY_ACCOUNTS));
        // No account here has features, so asking for any feature filters the list to empty.
        client.getAccountsByType(4, response, TYPE, new String[]{"feature"});
        assertEquals(0, response.result.getParcelableArray(AccountManager.KEY_ACCOUNTS).length);

        client.confirmCredentials(4, response, account, userData(AccountManager.KEY_PASSWORD, "wrong"), false);
        assertFalse(response.result.getBoolean(AccountManager.KEY_BOOLEAN_RESULT));
        // Updating credentials sets the password to the options' value, so the same "wrong"
        // password then confirms.
        client.updateCredentials(4, response, account, null, false, userData(AccountManager.KEY_PASSWORD, "wrong"));
        client.confirmCredentials(4, response, account, userData(AccountManager.KEY_PASSWORD, "wrong"), false);
        assertTrue(response.result.getBoolean(AccountManager.KEY_BOOLEAN_RESULT));

        // With no token stored the call fails as unsupported; once tok is set, the same call
        // answers it.
        client.getAuthTokenByFeatures(4, response, TYPE, "mail", null, false, null);
        assertEquals(AccountManager.ERROR_CODE_UNSUPPORTED_OPERATION, response.error);
        client.setAuthToken(4, account, "mail", "tok");
        client.getAuthTokenByFeatures(4, response, TYPE, "mail", null, false, null);
        assertEquals("tok", response.result.getString(AccountManager.KEY_AUTHTOKEN));
    }

    @Test
    public void aTypeNoAuthenticatorServesIsAnsweredWithAnErrorAndItsAccountsHidden() {
        Response response = new Response();
        // test.outside has no authenticator yet, so the call is refused and onResult never runs.
        client.hasFeatures(5, response, "test.outside", false);
        assertEquals(AccountManager.ERROR_CODE_BAD_ARGUMENTS, response.error);
        assertNull(response.result);

        // A null password and null user data are accepted; the record is flagged external because
        // its type has no authenticator.
        client.addAccount(5, new Account("bob", "test.outside"), null, null, null);
        assertTrue(client.getAccountRecords(5, "test.outside")[0].external);
        assertTrue(AccountFilter.isHidden("test.outside", true));
        // Registering an authenticator changes the filter's answer at once, and the registration
        // stays on the shared manager for any later test.
        VirtualAccountManager.get().addAuthenticator(new AuthenticatorDescription("test.outside", "test", 0, 0, 0, 0));
        assertFalse(AccountFilter.isHidden("test.outside", true));
    }
}
