/*
 * Implemented by callers of continueWith and continueWithTask; then may throw any Exception.
 */
package tasks;

/**
 * Work run after a task completes, producing the result of the continuation task.
 */
public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult then(Task<TResult> task) throws Exception;
}
