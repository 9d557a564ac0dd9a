package codes;

import obfuse.NPStringFog;

/**
 * Super class for exceptions that has no information in the stack trace
 */
public abstract class StacklessException extends Exception{

    protected static final boolean stackTraceDisabled = System.getProperty(NPStringFog.decode("")) != null;

    protected static final StackTraceElement[] emptyStackTrace = new StackTraceElement[0];

    StacklessException() {
    }

    // Skips filling in the stack trace
    @Override
    public final synchronized Throwable fillInStackTrace() {
        return null;
    }
}
