/*
 * Turns a completion callback into a failure callback. onComplete posts a FailureRunnable to the
 * executor only for failed tasks, and that runnable calls the listener under this holder's lock.
 */
package tasks;

import java.util.concurrent.Executor;

final class FailureListenerHolder implements OnCompleteListener {
    private final Object lock;
    private final Executor executor;
    private OnFailureListener failureListener;

    public FailureListenerHolder(Executor executor, OnFailureListener failureListener) {
        lock = new Object();
        this.executor = executor;
        this.failureListener = failureListener;
    }

    static OnFailureListener getFailureListener(FailureListenerHolder owner) {
        return owner.failureListener;
    }

    static Object getLock(FailureListenerHolder owner) {
        return owner.lock;
    }

    @Override
    public final void onComplete(Task task) {
        // A task that is neither successful nor canceled counts as failed. Both other outcomes
        // return without dispatching.
        if (task.isSuccessful() || task.isCanceled()) return;
        synchronized (lock) {
            // The null check uses the lock shared with FailureRunnable. The runnable checks again
            // because dispatch happens outside the lock.
            if (failureListener == null) return;
        }
        executor.execute(new FailureRunnable(this, task));
    }
}
