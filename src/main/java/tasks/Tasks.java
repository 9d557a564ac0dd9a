package tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import checks.Preconditions;
import obfuse.NPStringFog;

/**
 * Helper class for static Task methods
 */
public final class Tasks {

    /**
     * Blocks the current thread until the given task is completed, and then returns the result
     *
     * @param task    the task for which the method blocks
     * @param <TResult> the type of result from the task
     * @return The task result
     * @throws ExecutionException   if the task completed with an exception
     * @throws InterruptedException if the current thread was interrupted while waiting
     */
    public static <TResult> TResult await(Task<TResult> task)
        throws ExecutionException, InterruptedException {
        Preconditions.checkNotMainThread();
        Preconditions.checkNotNull(task, NPStringFog.decode(""));

        if (task.isComplete()) return (TResult) getResult(task);

        BlockingListener<TResult> listener = new BlockingListener<>();
        attachBlockingListener(task, listener);

        listener.await();
        return (TResult) getResult(task);
    }

    /**
     * Blocks the current thread until the given task is completed or the timeout interval has elapsed
     *
     * @param task    the task for which the method blocks
     * @param timeout the maximum amount of time to wait
     * @param unit    the time unit
     * @param <TResult> the type of result from the task
     * @return The task result
     * @throws ExecutionException   if the task completed with an exception
     * @throws InterruptedException if the current thread was interrupted while waiting
     * @throws TimeoutException     if the task didn't finish in the given timeout interval
     */
    public static <TResult> TResult awaitWithTimeout(
        Task<TResult> task, long timeout, TimeUnit unit)
        throws ExecutionException, InterruptedException, TimeoutException {
        Preconditions.checkNotMainThread();
        Preconditions.checkNotNull(
            task, NPStringFog.decode(""));
        Preconditions.checkNotNull(unit, NPStringFog.decode(""));
        if (task.isComplete()) return (TResult) getResult(task);

        BlockingListener<TResult> listener = new BlockingListener<>();
        attachBlockingListener(task, listener);

        if (!listener.awaitFor(timeout, unit))
            throw new TimeoutException(
                NPStringFog.decode(""));
        return (TResult) getResult(task);
    }

    /**
     * Executes a function on the given executor, and returns a task with the result of the function
     *
     * @param executor  The Executor to run callable on
     * @param callable  The work to be done on the executor
     * @param <TResult> The type that <code>callable</code> will return
     * @return The Task that will return the result of the work
     */
    @Deprecated
    public static <TResult> Task<TResult> callInBackground(
        Executor executor, Callable<TResult> callable) {
        Preconditions.checkNotNull(executor, NPStringFog.decode(""));
        Preconditions.checkNotNull(callable, NPStringFog.decode(""));
        TaskCompletionSource<TResult> tcs = new TaskCompletionSource<>();
        executor.execute(new CallableRunnable<>(tcs, callable));
        return tcs;
    }

    /**
     * Creates a Task that is already completed with an exception
     *
     * @param exception The exception to set on the Task
     * @param <TResult> The type of Result for the Task
     * @return The Task already completed with the given exception
     */
    public static <TResult> Task<TResult> forException(Exception exception) {
        TaskCompletionSource<TResult> tcs = new TaskCompletionSource<>();

        tcs.setException(exception);

        return tcs;
    }

    /**
     * Creates a Task that is already completed with a result
     *
     * @param result    The result to set on the Task
     * @param <TResult> The type of Result for the Task
     * @return The Task already completed with the given result
     */
    public static <TResult> Task<TResult> forResult(TResult result) {
        TaskCompletionSource<TResult> tcs = new TaskCompletionSource<>();

        tcs.setResult(result);

        return tcs;
    }

    // Returns the result of a successful task; throws if the task was canceled or failed
    private static Object getResult(Task task) throws ExecutionException {
        Object result;
        if (task.isSuccessful()) {
            result = task.getResult();
        } else if (task.isCanceled()) {
            throw new CancellationException(
                NPStringFog.decode(""));
        } else {
            throw new ExecutionException(task.getException());
        }
        return result;
    }

    private static void attachBlockingListener(Task task, CompletionListener listener) {
        Executor executor = ListenerExecutors.internalExecutor;
        task.addOnSuccessListener(executor, listener);
        task.addOnFailureListener(executor, listener);
        task.addOnCanceledListener(executor, listener);
    }
}
