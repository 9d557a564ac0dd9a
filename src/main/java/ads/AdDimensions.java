/*
 * Named ad size constants; the private constructor blocks instantiation.
 */
package ads;

/** Ad sizes by name. */
public final class AdDimensions {
    /** The standard banner, 320 by 50. */
    public static final AdSize STANDARD = new AdSize(320, 50);

    private AdDimensions() {
    }
}
