/*
 * Task state is guarded by lock: the complete flag flips once inside complete, which snapshots and
 * clears the pending listeners before calling them outside the lock. Listeners added afterwards
 * are called at once by addListener on the adding thread. Every public add method wraps its
 * callback and executor in an OnCompleteListener holder; continueWith and continueWithTask instead
 * return a new TaskCompletionSource that is handed to their holder.
 */
package tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * The result of an asynchronous operation: completes once, with a result, an exception or a cancellation,
 * and then runs the listeners added to it on their executors.
 *
 * @param <TResult> the type of the result
 */
public abstract class Task<TResult> {

    /**
     * Package-visible, and guards every field below, including the listener list.
     */
    final Object lock = new Object();
    private final List<OnCompleteListener> listeners = new ArrayList<>();
    private boolean complete;
    private boolean canceled;
    private TResult result;
    private Exception exception;

    public final boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    public final boolean isCanceled() {
        synchronized (lock) {
            return canceled;
        }
    }

    /**
     * False before completion, after cancellation and after failure.
     */
    public final boolean isSuccessful() {
        synchronized (lock) {
            return complete && !canceled && exception == null;
        }
    }

    /**
     * @return the result of a successful task
     * @throws IllegalStateException if the task has not completed
     * @throws RuntimeException      wrapping the exception of a failed task
     */
    public final TResult getResult() {
        synchronized (lock) {
            if (!complete) throw new IllegalStateException();
            // A failure surfaces wrapped; callers read the original exception through getCause.
            if (exception != null) throw new RuntimeException(exception);
            return result;
        }
    }

    public final Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    public final Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
        return addListener(new SuccessResultListenerHolder(executor, listener));
    }

    public final Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
        return addListener(new FailureListenerHolder(executor, listener));
    }

    public final Task<TResult> addOnCanceledListener(Executor executor, OnCanceledListener listener) {
        return addListener(new CancelListenerHolder(executor, listener));
    }

    public final Task<TResult> addOnCompleteListener(Executor executor, OnTaskCompleteListener<TResult> listener) {
        return addListener(new SuccessListenerHolder(executor, listener));
    }

    public final <TContinuationResult> Task<TContinuationResult> continueWith(
        Executor executor, Continuation<TResult, TContinuationResult> continuation) {
        TaskCompletionSource<TContinuationResult> source = new TaskCompletionSource<>();
        addListener(new ContinuationCompletion(executor, continuation, source));
        return source;
    }

    public final <TContinuationResult> Task<TContinuationResult> continueWithTask(
        Executor executor, Continuation<TResult, Task<TContinuationResult>> continuation) {
        TaskCompletionSource<TContinuationResult> source = new TaskCompletionSource<>();
        addListener(new ContinuationForwarder(executor, continuation, source));
        return source;
    }

    /** Runs the continuation on the calling thread once this task completes. */
    public final <TContinuationResult> Task<TContinuationResult> continueWithTask(
        Continuation<TResult, Task<TContinuationResult>> continuation) {
        return continueWithTask(ListenerExecutors.internalExecutor, continuation);
    }

    private Task<TResult> addListener(OnCompleteListener listener) {
        synchronized (lock) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        // Already complete: the listener runs at once on the adding thread, outside the lock, so
        // listener code never runs while lock is held.
        listener.onComplete(this);
        return this;
    }

    final void complete(TResult result, Exception exception, boolean canceled) {
        List<OnCompleteListener> toRun;
        synchronized (lock) {
            // A second completion throws IllegalStateException, so across all TaskCompletionSource
            // setters only the first call succeeds.
            if (complete) throw new IllegalStateException();
            this.complete = true;
            this.result = result;
            this.exception = exception;
            this.canceled = canceled;
            // Snapshot and clear under the lock, then call outside it: two listeners added before
            // setResult(5) are called in the order they were added, and one added during that loop
            // sees complete and runs at once from addListener.
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (OnCompleteListener listener : toRun) listener.onComplete(this);
    }
}
