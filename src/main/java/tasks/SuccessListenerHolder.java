/*
 * Passes every completion to an OnTaskCompleteListener. onComplete checks the listener under lock
 * and posts a SuccessRunnable, which calls onTaskComplete with the task.
 */
package tasks;

import java.util.concurrent.Executor;

final class SuccessListenerHolder implements OnCompleteListener {
    private final Object lock;
    private final Executor executor;
    private OnTaskCompleteListener successListener;

    public SuccessListenerHolder(Executor executor, OnTaskCompleteListener successListener) {
        lock = new Object();
        this.executor = executor;
        this.successListener = successListener;
    }

    static OnTaskCompleteListener getSuccessListener(SuccessListenerHolder owner) {
        return owner.successListener;
    }

    static Object getLock(SuccessListenerHolder owner) {
        return owner.lock;
    }

    @Override
    public final void onComplete(Task task) {
        // No outcome check comes first, so failed and canceled tasks are delivered too, unlike in
        // the failure and cancel holders.
        synchronized (lock) {
            if (successListener == null) return;
        }
        executor.execute(new SuccessRunnable(this, task));
    }
}
