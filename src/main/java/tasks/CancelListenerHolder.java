/*
 * Turns a completion callback into a cancellation callback. onComplete skips tasks that were not
 * canceled. For a canceled task it posts a CancelRunnable to the given executor, and that runnable
 * calls the listener under this holder's lock.
 */
package tasks;

import java.util.concurrent.Executor;

final class CancelListenerHolder implements OnCompleteListener {
    private final Object lock;
    private final Executor executor;
    private OnCanceledListener cancelListener;

    public CancelListenerHolder(Executor executor, OnCanceledListener cancelListener) {
        lock = new Object();
        this.executor = executor;
        this.cancelListener = cancelListener;
    }

    static OnCanceledListener getCancelListener(CancelListenerHolder owner) {
        return owner.cancelListener;
    }

    static Object getLock(CancelListenerHolder owner) {
        return owner.lock;
    }

    @Override
    public final void onComplete(Task task) {
        // Tasks that succeeded or failed are ignored here.
        if (!task.isCanceled()) return;
        // The listener is read under the same lock that CancelRunnable uses. The runnable checks
        // it again because the dispatch happens outside the lock.
        synchronized (lock) {
            if (cancelListener == null) return;
        }
        executor.execute(new CancelRunnable(this));
    }
}
