/*
 * An unchecked wrapper that keeps the given throwable as its cause, reachable through getCause.
 */
package tasks;

/**
 * Thrown by a continuation to fail its task with the wrapped cause.
 */
public final class ContinuationException extends RuntimeException {
    public ContinuationException(Throwable cause) {
        super(cause);
    }
}
