/*
 * Links a finished task to a continuation. onComplete posts a ContinuationTask to the executor;
 * that runnable runs the continuation and writes its outcome into taskSource. The static getters
 * give the runnable access to the private fields.
 */
package tasks;

import java.util.concurrent.Executor;

final class ContinuationCompletion implements OnCompleteListener {

    private final Executor executor;
    private final Continuation continuation;
    private final TaskCompletionSource taskSource;

    public ContinuationCompletion(
        Executor executor, Continuation continuation, TaskCompletionSource taskSource) {
        this.executor = executor;
        this.continuation = continuation;
        this.taskSource = taskSource;
    }

    static Continuation getContinuation(ContinuationCompletion owner) {
        return owner.continuation;
    }

    static TaskCompletionSource getTaskSource(ContinuationCompletion owner) {
        return owner.taskSource;
    }

    @Override
    public final void onComplete(Task task) {
        // Called for every outcome. ContinuationTask decides how a canceled or failed input is
        // handled.
        executor.execute(new ContinuationTask(this, task));
    }
}
