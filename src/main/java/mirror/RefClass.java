/*
 * Looks up a class by name and turns any lookup failure into null.
 */
package mirror;

/** A platform class reached by name; {@link #of} gives null where the platform lacks it. */
public final class RefClass {

    private RefClass() {
    }

    public static Class<?> of(String className) {
        try {
            // Class.forName also initializes the class. An initializer failure is an Error, which
            // the catch below does not cover.
            return Class.forName(className);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
