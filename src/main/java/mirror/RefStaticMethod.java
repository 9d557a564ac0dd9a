/*
 * Wraps a static method made accessible on construction. HookManager uses its return type as the
 * proxy's interface and call to turn a binder into the original service.
 */
package mirror;

import java.lang.reflect.Method;

/**
 * A static method of a platform class, reached by reflection. {@link #of} gives null where the
 * platform lacks the class or the method.
 */
public class RefStaticMethod {

    private final Method method;

    /**
     * Public, unlike the other mirrors' constructors, so a Method already in hand can be wrapped
     * directly.
     */
    public RefStaticMethod(Method method) {
        this.method = method;
        method.setAccessible(true);
    }

    public static RefStaticMethod of(String className, String methodName, Class<?>... parameterTypes) {
        try {
            return new RefStaticMethod(Class.forName(className).getDeclaredMethod(methodName, parameterTypes));
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    public Class<?> getReturnType() {
        return method.getReturnType();
    }

    public Object call(Object... args) {
        try {
            // Only reflective exceptions become null. A RuntimeException, such as
            // IllegalArgumentException for wrong argument types, reaches the caller.
            return method.invoke(null, args);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
