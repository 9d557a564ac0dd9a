/*
 * Throwable's cause constructor makes the message the cause's toString, or null when there is no
 * cause.
 */
package codes;

/**
 * Thrown when contents can't be encoded in the asked format.
 */
public final class EncodeException extends Exception {
    public EncodeException(Throwable cause) {
        super(cause);
    }
}
