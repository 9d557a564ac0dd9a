/*
 * Runs on the holder's executor and calls onTaskComplete with the task. The listener is read and
 * called under the SuccessListenerHolder's lock, so the null check and the call see the same
 * value.
 */
package tasks;

final class SuccessRunnable implements Runnable {

    final SuccessListenerHolder owner;
    final Task task;

    SuccessRunnable(SuccessListenerHolder owner, Task task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (SuccessListenerHolder.getLock(owner)) {
            if (SuccessListenerHolder.getSuccessListener(owner) != null)
                SuccessListenerHolder.getSuccessListener(owner).onTaskComplete(task);
        }
    }
}
