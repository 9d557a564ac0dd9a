/*
 * Wraps one method found at lookup time and made accessible. Calls turn every reflective or
 * runtime failure into null.
 */
package mirror;

import java.lang.reflect.Method;

/**
 * An instance method of a platform class, reached by reflection. {@link #of} gives null where the
 * platform lacks the class or the method.
 */
public class RefMethod {

    private final Method method;

    private RefMethod(Method method) {
        this.method = method;
        method.setAccessible(true);
    }

    public static RefMethod of(String className, String methodName, Class<?>... parameterTypes) {
        try {
            // getDeclaredMethod finds only methods declared on this class, with exactly these
            // parameter types.
            return new RefMethod(Class.forName(className).getDeclaredMethod(methodName, parameterTypes));
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    /** Calls the method on {@code receiver}; null where the call fails. */
    public Object invoke(Object receiver, Object... args) {
        try {
            // A static method can be called with a null receiver. An exception the method throws
            // comes back as InvocationTargetException and also gives null.
            return method.invoke(receiver, args);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
