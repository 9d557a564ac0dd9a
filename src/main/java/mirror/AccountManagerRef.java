/*
 * Holds one reflective handle, resolved once when this class loads. Callers must null-check it
 * before use.
 */
package mirror;

/** Hidden members of android.accounts.AccountManager. */
public final class AccountManagerRef {

    /** The IAccountManager the AccountManager calls; null where the platform lacks it. */
    public static final RefField<Object> mService = RefField.of("android.accounts.AccountManager", "mService");

    private AccountManagerRef() {
    }
}
