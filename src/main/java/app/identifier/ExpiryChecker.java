/*
 * Periodic task that deletes the stored identifier once its expiry time has passed.
 */
package app.identifier;

import time.Clock;

final class ExpiryChecker implements Runnable {
    final IdentifierStore owner;

    /**
     * @param owner Store to check expiry times for.
     */
    ExpiryChecker(IdentifierStore owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        long expiry = owner.getExpirationTime();
        // An expiry of -1 means no timestamp is stored, so there is nothing to clear.
        if (expiry != -1 && Clock.getInstance().currentTimeMillis() > expiry) {
            IdentifierStore.clearStoredId(IdentifierStore.getContext(owner));
        }
    }
}
