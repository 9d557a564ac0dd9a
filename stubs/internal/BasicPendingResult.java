package internal;

import api.ApiClient;
import api.PendingResult;
import api.Result;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for Play services' basic pending result: set once, from any thread, and awaited.
 */
public class BasicPendingResult<R extends Result> implements PendingResult<R> {

    private final CountDownLatch ready = new CountDownLatch(1);
    private volatile R result;

    /** The client the call runs on, which this stand-in doesn't need; null for a call of no client. */
    public BasicPendingResult(ApiClient<?> client) {
    }

    /** Sets the result; the first one set stays. */
    public final synchronized void setResult(R result) {
        if (ready.getCount() > 0) {
            this.result = result;
            ready.countDown();
        }
    }

    @Override
    public final R await(long time, TimeUnit unit) throws InterruptedException {
        // A timeout gives null here, where Play services fills in a failure result whose status is
        // a timeout.
        ready.await(time, unit);
        return result;
    }
}
