/*
 * Runs on the holder's executor and calls the holder's cancellation listener while holding the
 * holder's lock.
 */
package tasks;

final class CancelRunnable implements Runnable {
    final CancelListenerHolder owner;

    CancelRunnable(CancelListenerHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The listener is fetched again under the lock, so the null check and the call see the
        // same value.
        synchronized (CancelListenerHolder.getLock(owner)) {
            if (CancelListenerHolder.getCancelListener(owner) != null)
                CancelListenerHolder.getCancelListener(owner).onCanceled();
        }
    }
}
