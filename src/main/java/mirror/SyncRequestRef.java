/*
 * Holds one reflective handle to a sync request's account, resolved at class load. Callers must
 * null-check it.
 */
package mirror;

import android.accounts.Account;

/** Hidden members of android.content.SyncRequest. */
public final class SyncRequestRef {

    /** The account a sync request is for; null where the platform lacks it. */
    public static final RefField<Account> mAccountToSync =
            RefField.of("android.content.SyncRequest", "mAccountToSync");

    private SyncRequestRef() {
    }
}
