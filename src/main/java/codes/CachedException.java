package codes;

/**
 * {@link Exception} without a stack trace. One shared instance is returned unless the
 * system property checked in {@link StacklessException} is set.
 */
public final class CachedException extends StacklessException {

    private static final CachedException instance;

    static {
        instance = new CachedException();
        instance.setStackTrace(emptyStackTrace);
    }

    private CachedException() {
    }

    /**
     * Returns a new instance if the system property is set, otherwise the shared instance
     *
     * @return {@link CachedException} instance.
     */
    public static CachedException getInstance() {
        return stackTraceDisabled ? new CachedException() : instance;
    }
}
