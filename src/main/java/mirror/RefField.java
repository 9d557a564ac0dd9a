/*
 * Wraps one field found at lookup time and made accessible. Reads and writes turn failures into
 * null or a no-op, so no reflection exception reaches callers.
 */
package mirror;

import java.lang.reflect.Field;

/**
 * An instance field of a platform class, reached by reflection. {@link #of} gives null where the
 * platform lacks the class or the field, so a caller checks the ref before using it.
 */
public class RefField<T> {

    private final Field field;

    private RefField(Field field) {
        this.field = field;
    }

    public static <T> RefField<T> of(String className, String fieldName) {
        try {
            // getDeclaredField searches only the named class, not its superclasses.
            Field field = Class.forName(className).getDeclaredField(fieldName);
            // Made accessible once at lookup, so get and set reach private fields.
            field.setAccessible(true);
            return new RefField<>(field);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    /**
     * The cast is unchecked, so a wrong T shows up only where the caller uses the value.
     */
    @SuppressWarnings("unchecked")
    public T get(Object receiver) {
        try {
            // For a static field the receiver is ignored, so null works. For an instance field, a
            // null or mismatched receiver throws, and the result is null.
            return (T) field.get(receiver);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    /** Sets the field; does nothing where the receiver is absent or the value doesn't fit. */
    public void set(Object receiver, Object value) {
        try {
            field.set(receiver, value);
        } catch (ReflectiveOperationException | RuntimeException e) {
            // the receiver isn't there (a service the platform doesn't give): nothing to replace
        }
    }
}
