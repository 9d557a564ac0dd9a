/*
 * Runs on a holder's executor and hands task.getResult() to the result listener of a
 * SuccessResultListenerHolder. The listener is read and called under that holder's lock.
 */
package tasks;

final class SuccessResultRunnable implements Runnable {

    final SuccessResultListenerHolder owner;
    final Task task;

    SuccessResultRunnable(SuccessResultListenerHolder owner, Task task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (SuccessResultListenerHolder.getLock(owner)) {
            // The null check and the call both happen inside the lock, so they see the same
            // listener.
            if (SuccessResultListenerHolder.getResultListener(owner) != null)
                SuccessResultListenerHolder.getResultListener(owner)
                    .onSuccess(task.getResult());
        }
    }
}
