/*
 * Runs a Callable and settles the given TaskCompletionSource with its outcome: the returned value
 * as the result, a thrown Exception as the exception, and any other Throwable wrapped in
 * RuntimeException, since setException takes only Exception.
 */
package tasks;

import java.util.concurrent.Callable;

final class CallableRunnable<TResult> implements Runnable {
    private final TaskCompletionSource<TResult> taskSource;
    private final Callable<TResult> callable;

    CallableRunnable(TaskCompletionSource<TResult> taskSource, Callable<TResult> callable) {
        this.taskSource = taskSource;
        this.callable = callable;
    }

    @Override
    public final void run() {
        try {
            taskSource.setResult(callable.call());
        } catch (Exception e) {
            taskSource.setException(e);
        } catch (Throwable t) {
            taskSource.setException(new RuntimeException(t));
        }
    }
}
