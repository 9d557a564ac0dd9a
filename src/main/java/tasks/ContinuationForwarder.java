/*
 * Chains a continuation that returns a task. onComplete posts a SuccessContinuationRunnable, which
 * runs the continuation. That runnable then registers this same object as the success, failure and
 * cancel listener on the returned task. The returned task's outcome is then copied into taskSource
 * through onSuccess, onFailure and onCanceled.
 */
package tasks;

import java.util.concurrent.Executor;

final class ContinuationForwarder<TResult, TContinuationResult>
    implements OnSuccessListener<TContinuationResult>,
    OnCanceledListener,
    OnCompleteListener,
    OnFailureListener {
    private final Executor executor;
    private final Continuation continuation;
    private final TaskCompletionSource taskSource;

    public ContinuationForwarder(
        Executor executor, Continuation continuation, TaskCompletionSource taskSource) {
        this.executor = executor;
        this.continuation = continuation;
        this.taskSource = taskSource;
    }

    static Continuation getContinuation(ContinuationForwarder owner) {
        return owner.continuation;
    }

    static TaskCompletionSource getTaskSource(ContinuationForwarder owner) {
        return owner.taskSource;
    }

    /**
     * The result of the task returned by the continuation becomes the result of taskSource.
     */
    @Override
    public final void onSuccess(TContinuationResult result) {
        taskSource.setResult(result);
    }

    @Override
    public final void onCanceled() {
        taskSource.setCanceled();
    }

    /**
     * The finished task goes to the continuation whatever its outcome. This class does not
     * short-circuit cancellation.
     */
    @Override
    public final void onComplete(Task tTask) {
        executor.execute(new SuccessContinuationRunnable(this, tTask));
    }

    @Override
    public final void onFailure(Exception e) {
        taskSource.setException(e);
    }
}
