package checks;

import android.os.Looper;

/**
 * Stand-in for Play services' thread and argument checks, beside {@link Preconditions}.
 */
public final class Checks {

    private Checks() {
    }

    /** Throws IllegalStateException with the message unless called on the main thread. */
    public static void checkMainThread(String message) {
        if (Looper.getMainLooper() == null || Looper.getMainLooper().getThread() != Thread.currentThread())
            throw new IllegalStateException(message);
    }

    public static <T> T checkNotNull(T reference, Object message) {
        return Preconditions.checkNotNull(reference, message);
    }
}
