/*
 * Runs the continuation of a ContinuationForwarder and hooks the forwarder onto the task the
 * continuation returns. That task's outcome then flows back through the forwarder's callbacks into
 * its taskSource. An exception, or a null return, fails the derived task at once.
 */
package tasks;

import java.util.concurrent.Executor;

import obfuse.NPStringFog;

final class SuccessContinuationRunnable implements Runnable {

    final ContinuationForwarder owner;
    final Task task;

    SuccessContinuationRunnable(ContinuationForwarder owner, Task task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        Task successContinuation;
        try {
            // A return value that is not a Task fails the cast. The general Exception branch then
            // stores the ClassCastException.
            successContinuation = (Task) ContinuationForwarder.getContinuation(owner).then(task);
        } catch (ContinuationException e) {
            if (e.getCause() instanceof Exception)
                ContinuationForwarder.getTaskSource(owner)
                    .setException((Exception) e.getCause());
            else ContinuationForwarder.getTaskSource(owner).setException(e);
            return;
        } catch (Exception e) {
            ContinuationForwarder.getTaskSource(owner).setException(e);
            return;
        }
        // A null task is turned into a NullPointerException failure through the forwarder, so the
        // derived task still completes.
        if (null == successContinuation) {
            owner.onFailure(new NullPointerException(NPStringFog.decode("")));
            return;
        }
        // These listeners run on the shared internal executor, not on the executor given to the
        // forwarder.
        Executor executor = ListenerExecutors.internalExecutor;
        successContinuation.addOnSuccessListener(executor, owner);
        successContinuation.addOnFailureListener(executor, owner);
        successContinuation.addOnCanceledListener(executor, owner);
    }
}
