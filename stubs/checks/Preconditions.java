package checks;

import android.os.Looper;

/**
 * Stand-in for Play services' argument, state and thread checks, written from its callers.
 */
public final class Preconditions {

    private Preconditions() {
    }

    /** Throws IllegalStateException when called on the main thread. */
    public static void checkNotMainThread() {
        // Throws with no message here and in the one-argument null and empty checks, unlike Play
        // services, whose exceptions carry a message.
        if (Looper.getMainLooper() != null && Looper.getMainLooper().getThread() == Thread.currentThread())
            throw new IllegalStateException();
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) throw new NullPointerException();
        return reference;
    }

    public static <T> T checkNotNull(T reference, Object message) {
        if (reference == null) throw new NullPointerException(String.valueOf(message));
        return reference;
    }

    public static String checkNotEmpty(String string) {
        if (string == null || string.isEmpty()) throw new IllegalArgumentException();
        return string;
    }

    /** Throws IllegalStateException with the message unless the state holds. */
    public static void n(boolean state, Object message) {
        if (!state) throw new IllegalStateException(String.valueOf(message));
    }

    /** The exception a failure listener is handed: the task's own, or one that says it had none. */
    public static Exception wrapException(Exception exception) {
        return exception != null ? exception : new IllegalStateException();
    }
}
