/*
 * Holds the account service's asInterface handle, resolved at class load. A HookManager passes it
 * in to build the original service and its proxy.
 */
package mirror;

import android.os.IBinder;

/** Hidden members of android.accounts.IAccountManager.Stub. */
public final class IAccountManagerStubRef {

    /** Turns the account service's binder into its IAccountManager; null where the platform lacks it. */
    public static final RefStaticMethod asInterface =
            RefStaticMethod.of("android.accounts.IAccountManager$Stub", "asInterface", IBinder.class);

    private IAccountManagerStubRef() {
    }
}
