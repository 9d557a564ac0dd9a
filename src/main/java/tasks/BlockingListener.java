/*
 * Lets a waiting thread block until a task finishes in any way. Success, failure and cancellation
 * each count down one shared latch, and await or awaitFor returns once that happens.
 */
package tasks;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

final class BlockingListener<T> implements CompletionListener<T> {

    /**
     * The count is one, so the first callback releases every waiter. Later callbacks leave the
     * count at zero.
     */
    private final CountDownLatch latch = new CountDownLatch(1);

    @Override
    public final void onSuccess(T data) {
        latch.countDown();
    }

    @Override
    public final void onCanceled() {
        latch.countDown();
    }

    public final void await() throws InterruptedException {
        latch.await();
    }

    @Override
    public final void onFailure(Exception e) {
        latch.countDown();
    }

    /**
     * Returns false if the timeout passes before any callback arrives.
     */
    public final boolean awaitFor(long timeout, TimeUnit unit) throws InterruptedException {
        return latch.await(timeout, unit);
    }
}
