package api;

import java.util.concurrent.TimeUnit;

/**
 * Stand-in for Play services' pending result: the result of a call that may still be running.
 */
public interface PendingResult<R extends Result> {

    /** Waits at most the given time for the result; null where it has not come by then. */
    R await(long time, TimeUnit unit) throws InterruptedException;
}
