package checks;

import android.os.Looper;

/**
 * Stand-in for Play services' argument and thread checks, written from its callers.
 */
public final class Preconditions {

    private Preconditions() {
    }

    /** Throws IllegalStateException when called on the main thread. */
    public static void checkNotMainThread() {
        if (Looper.getMainLooper() != null && Looper.getMainLooper().getThread() == Thread.currentThread())
            throw new IllegalStateException();
    }

    public static <T> T checkNotNull(T reference, Object message) {
        if (reference == null) throw new NullPointerException(String.valueOf(message));
        return reference;
    }

    /** The exception a failure listener is handed: the task's own, or one that says it had none. */
    public static Exception wrapException(Exception exception) {
        return exception != null ? exception : new IllegalStateException();
    }
}
