/*
 * One process-wide store, built eagerly. It holds registered authenticators by type and, per user
 * id, accounts by Account. Every public method that touches the maps locks the instance, and the
 * private accounts() helper is called only from those methods.
 */
package server;

import android.accounts.Account;
import android.accounts.AuthenticatorDescription;

import com.welrovex.chaos.os.CRuntime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import model.AccountRecord;

/**
 * The runtime's own account store: the authenticators of the virtual space, by account type, and
 * per virtual user the accounts it holds, in the order they were added. It lives in the runtime's
 * process memory.
 */
public class VirtualAccountManager {

    /**
     * Created when the class loads, so get() needs no lock.
     */
    private static final VirtualAccountManager INSTANCE = new VirtualAccountManager();

    /**
     * LinkedHashMap keeps registration order. A second authenticator of the same type replaces the
     * first but keeps its position.
     */
    private final Map<String, AuthenticatorDescription> authenticators = new LinkedHashMap<>();
    /**
     * User id to that user's accounts. Inner maps are created on first use by accounts().
     */
    private final Map<Integer, Map<Account, AccountRecord>> users = new HashMap<>();

    public static VirtualAccountManager get() {
        return INSTANCE;
    }

    /** Registers an authenticator of the virtual space; its type is then served by the store. */
    public synchronized void addAuthenticator(AuthenticatorDescription authenticator) {
        authenticators.put(authenticator.type, authenticator);
    }

    public synchronized AuthenticatorDescription[] getAuthenticatorTypes() {
        // A new array each call, so later registrations don't show in it.
        return authenticators.values().toArray(new AuthenticatorDescription[0]);
    }

    public synchronized boolean handlesType(String type) {
        return type != null && authenticators.containsKey(type);
    }

    /** Whether the process's virtual user holds the account. */
    public boolean hasAccount(Account account) {
        // Reads CRuntime.userId at each call, then looks up under the store's lock in getRecord.
        return getRecord(CRuntime.userId, account) != null;
    }

    public synchronized AccountRecord getRecord(int userId, Account account) {
        // A null account gives null without creating anything. Otherwise the user's map is created
        // if missing, so a lookup for an unknown user leaves an empty entry.
        return account == null ? null : accounts(userId).get(account);
    }

    /** The user's accounts of the type, or all of them where the type is null. */
    public synchronized AccountRecord[] getRecords(int userId, String type) {
        List<AccountRecord> found = new ArrayList<>();
        for (AccountRecord record : accounts(userId).values()) {
            // Calls equals on the filter, so a record whose type is null matches only a null
            // filter.
            if (type == null || type.equals(record.type)) {
                found.add(record);
            }
        }
        return found.toArray(new AccountRecord[0]);
    }

    /** Adds the record; false where the user already holds an account of that name and type. */
    public synchronized boolean addRecord(int userId, AccountRecord record) {
        // putIfAbsent keeps the first record for a name and type pair. A second one is refused and
        // the stored record stays.
        return accounts(userId).putIfAbsent(record.toAccount(), record) == null;
    }

    public synchronized boolean removeRecord(int userId, Account account) {
        // False when the user held no such account; the user's map remains, even if empty.
        return accounts(userId).remove(account) != null;
    }

    private Map<Account, AccountRecord> accounts(int userId) {
        // Every caller is synchronized, so this lazily created map is only touched under the
        // store's lock.
        return users.computeIfAbsent(userId, id -> new LinkedHashMap<>());
    }
}
