/*
 * Runs on the holder's executor. It passes the task's exception through
 * Preconditions.wrapException and hands it to the failure listener while holding the holder's
 * lock.
 */
package tasks;

import checks.Preconditions;

final class FailureRunnable implements Runnable {

    final FailureListenerHolder owner;
    final Task task;

    FailureRunnable(FailureListenerHolder owner, Task task) {
        this.owner = owner;
        this.task = task;
    }
    @Override
    public final void run() {
        synchronized (FailureListenerHolder.getLock(owner)) {
            if (FailureListenerHolder.getFailureListener(owner) != null)
                FailureListenerHolder.getFailureListener(owner).onFailure(
                    Preconditions.wrapException(task.getException()));
        }
    }
}
