/*
 * Tests the blocking helpers of Tasks and the Task and TaskCompletionSource API: results,
 * failures, cancellation, timeouts, continuations and listeners. Blocking waits run on the single
 * background thread, because await refuses the main thread, which is the test thread under
 * Robolectric. The work passed to callInBackground runs on that same thread, so it must already be
 * queued before a wait is submitted behind it.
 */
package tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TasksTest {
    /**
     * One thread, so queued work runs in submission order; tearDown's shutdownNow interrupts any
     * wait still blocked there.
     */
    private final ExecutorService background = Executors.newSingleThreadExecutor();

    @After
    public void tearDown() {
        background.shutdownNow();
    }

    /**
     * Waits up to 60 seconds on the test thread, then rethrows the cause of an ExecutionException
     * so that a test sees exactly what Tasks.await threw.
     */
    private <T> T awaitInBackground(Task<T> task) throws Exception {
        Future<T> future = background.submit(() -> Tasks.await(task));
        try {
            return future.get(60, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            throw (Exception) e.getCause();
        }
    }

    @Test
    public void awaitReturnsTheResultOfWorkRunInBackground() throws Exception {
        // The callable is queued before awaitInBackground queues the await, so the single thread
        // finishes "done" first. If the order were reversed, the await would block the only thread
        // while the work waited behind it.
        Task<String> task = Tasks.callInBackground(background, () -> "done");
        assertEquals("done", awaitInBackground(task));
        assertEquals(Integer.valueOf(3), awaitInBackground(Tasks.forResult(3)));
    }

    @Test
    public void awaitRethrowsFailureAndCancellation() throws Exception {
        IllegalStateException cause = new IllegalStateException();
        try {
            // await reports a failed task as an ExecutionException whose cause is the very
            // exception the task failed with.
            awaitInBackground(Tasks.forException(cause));
            fail();
        } catch (ExecutionException e) {
            assertSame(cause, e.getCause());
        }
        TaskCompletionSource<String> canceled = new TaskCompletionSource<>();
        canceled.setCanceled();
        try {
            // A canceled task makes await throw CancellationException instead of
            // ExecutionException.
            awaitInBackground(canceled);
            fail();
        } catch (CancellationException expected) {
        }
        try {
            // A checked exception thrown by the callable becomes the task's failure.
            awaitInBackground(Tasks.callInBackground(background, () -> {
                throw new java.io.IOException();
            }));
            fail();
        } catch (ExecutionException e) {
            assertTrue(e.getCause() instanceof java.io.IOException);
        }
    }

    @Test
    public void awaitWaitsForLaterCompletionAndTimesOut() throws Exception {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        Future<String> waiting = background.submit(() -> Tasks.awaitWithTimeout(source, 60, TimeUnit.SECONDS));
        // The pause lets the wait start blocking before setResult, so the call usually goes
        // through the wake-up path rather than finding the task already complete.
        Thread.sleep(100);
        source.setResult("late");
        assertEquals("late", waiting.get(60, TimeUnit.SECONDS));

        Future<String> timedOut = background.submit(
            () -> Tasks.awaitWithTimeout(new TaskCompletionSource<String>(), 50, TimeUnit.MILLISECONDS));
        try {
            timedOut.get(60, TimeUnit.SECONDS);
            fail();
        } catch (ExecutionException e) {
            assertTrue(e.getCause() instanceof TimeoutException);
        }
    }

    @Test(expected = IllegalStateException.class)
    public void awaitRefusesTheMainThread() throws Exception {
        // Called directly on the test thread, which counts as the main thread here.
        Tasks.await(Tasks.forResult(1));
    }

    @Test
    public void continuationsChainResultsAndFailures() throws Exception {
        // Runnable::run runs the continuation inline, and forResult is already complete, so
        // doubled finishes at once: 21 * 2 = 42.
        Task<Integer> doubled = Tasks.forResult(21).continueWith(Runnable::run, task -> task.getResult() * 2);
        assertEquals(Integer.valueOf(42), awaitInBackground(doubled));

        Task<String> chained = Tasks.forResult("a").continueWithTask(task -> Tasks.forResult(task.getResult() + "b"));
        assertEquals("ab", awaitInBackground(chained));

        Exception cause = new java.io.IOException();
        // A ContinuationException thrown by the continuation is unwrapped: the task fails with its
        // cause, not with the wrapper.
        Task<Object> unwrapped = Tasks.forResult(1).continueWith(Runnable::run, task -> {
            throw new ContinuationException(cause);
        });
        assertSame(cause, unwrapped.getException());

        // A continuation that returns null in place of a task makes the resulting task fail with
        // NullPointerException.
        Task<Object> nullTask = Tasks.forResult(1).continueWithTask(task -> null);
        assertTrue(nullTask.getException() instanceof NullPointerException);

        TaskCompletionSource<Integer> canceled = new TaskCompletionSource<>();
        // Registered before the cancel; the continuation task ends canceled as well, rather than
        // producing 1.
        Task<Integer> after = canceled.continueWith(Runnable::run, task -> 1);
        canceled.setCanceled();
        assertTrue(after.isCanceled());
    }

    @Test
    public void listenersRunOnTheirExecutorForTheMatchingOutcome() {
        List<String> heard = new ArrayList<>();
        List<Runnable> queued = new ArrayList<>();
        TaskCompletionSource<String> success = new TaskCompletionSource<>();
        // Each listener is handed to queued::add, so nothing runs until the test runs the queued
        // runnables itself.
        success.addOnSuccessListener(queued::add, result -> heard.add("success " + result))
            .addOnFailureListener(queued::add, e -> heard.add("failure"))
            .addOnCanceledListener(queued::add, () -> heard.add("canceled"))
            .addOnCompleteListener(queued::add, task -> heard.add("complete"));
        success.setResult("x");
        // setResult only handed the listeners to their executors; none has run yet.
        assertTrue(heard.isEmpty());
        for (Runnable runnable : queued) runnable.run();
        // Only the success and complete listeners fired, in the order they were added.
        assertEquals(List.of("success x", "complete"), heard);

        heard.clear();
        Task<String> failed = Tasks.forException(new Exception());
        // Listeners added to a task that has already completed still run; on a failed task only
        // the failure listener fires.
        failed.addOnSuccessListener(Runnable::run, result -> heard.add("success"))
            .addOnFailureListener(Runnable::run, e -> heard.add("failure"))
            .addOnCanceledListener(Runnable::run, () -> heard.add("canceled"));
        TaskCompletionSource<String> canceled = new TaskCompletionSource<>();
        canceled.setCanceled();
        // On a canceled task the canceled listener fires but the failure listener does not:
        // cancellation is not treated as a failure.
        canceled.addOnFailureListener(Runnable::run, e -> heard.add("failure"))
            .addOnCanceledListener(Runnable::run, () -> heard.add("canceled"));
        assertEquals(List.of("failure", "canceled"), heard);
        assertFalse(canceled.isSuccessful());
    }
}
