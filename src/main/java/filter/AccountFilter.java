/*
 * Decides, for one account type, whether the account-manager hook hides it. It combines the
 * record's origin flag with the authenticators registered in VirtualAccountManager.
 */
package filter;

import server.VirtualAccountManager;

/** Which accounts and authenticator types the account-manager hook hides from the virtual space. */
public final class AccountFilter {

    private AccountFilter() {
    }

    /**
     * An account or authenticator type from outside the virtual space is hidden unless a virtual
     * authenticator serves its type; the virtual space's own are never hidden.
     */
    public static boolean isHidden(String type, boolean external) {
        // Example: an external type with no virtual authenticator gives true. handlesType is false
        // for a null type, so an external null type is also hidden.
        return external && !VirtualAccountManager.get().handlesType(type);
    }
}
