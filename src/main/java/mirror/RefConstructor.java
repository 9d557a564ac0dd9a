/*
 * Wraps one constructor found at lookup time and made accessible. Both the lookup and each
 * construction turn failures into null.
 */
package mirror;

import java.lang.reflect.Constructor;

/**
 * A constructor of a platform class, reached by reflection. {@link #of} gives null where the platform
 * lacks the class or the constructor.
 */
public class RefConstructor {

    private final Constructor<?> constructor;

    private RefConstructor(Constructor<?> constructor) {
        this.constructor = constructor;
        // setAccessible lets private and package constructors of platform classes be called.
        constructor.setAccessible(true);
    }

    public static RefConstructor of(String className, Class<?>... parameterTypes) {
        try {
            // getDeclaredConstructor matches exactly the given parameter types, on this class
            // only.
            return new RefConstructor(Class.forName(className).getDeclaredConstructor(parameterTypes));
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    /** A new instance built from {@code args}; null where building fails. */
    public Object newInstance(Object... args) {
        try {
            // An exception thrown by the constructor itself arrives as InvocationTargetException
            // and also yields null. So null does not say which step failed.
            return constructor.newInstance(args);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
