/*
 * Adapts an OnSuccessListener to task completion: onComplete ignores unsuccessful tasks, checks
 * under its own lock that a listener is still held, and then hands a SuccessResultRunnable to the
 * executor.
 */
package tasks;

import java.util.concurrent.Executor;

final class SuccessResultListenerHolder implements OnCompleteListener {
    private final Object lock;
    private final Executor executor;
    private OnSuccessListener resultListener;

    public SuccessResultListenerHolder(Executor executor, OnSuccessListener resultListener) {
        lock = new Object();
        this.executor = executor;
        this.resultListener = resultListener;
    }

    /**
     * Package-level accessors for the listener and the lock, for code outside this class.
     */
    static OnSuccessListener getResultListener(SuccessResultListenerHolder owner) {
        return owner.resultListener;
    }

    static Object getLock(SuccessResultListenerHolder owner) {
        return owner.lock;
    }

    @Override
    public final void onComplete(Task task) {
        if (!task.isSuccessful()) return;
        synchronized (lock) {
            if (resultListener == null) return;
        }
        // Executed outside the lock, so an executor that runs work inline never holds it.
        executor.execute(new SuccessResultRunnable(this, task));
    }
}
