/*
 * Its setters map onto complete as (result, null, false), (null, exception, false) and (null,
 * null, true); getTask hands out this same object.
 */
package tasks;

/**
 * A task whose outcome its owner sets, once.
 *
 * @param <TResult> the type of the result
 */
public class TaskCompletionSource<TResult> extends Task<TResult> {

    public void setResult(TResult result) {
        complete(result, null, false);
    }

    public void setException(Exception exception) {
        complete(null, exception, false);
    }

    public void setCanceled() {
        complete(null, null, true);
    }

    public Task<TResult> getTask() {
        return this;
    }
}
