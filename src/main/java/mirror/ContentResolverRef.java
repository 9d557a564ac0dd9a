/*
 * Holds one reflective handle, resolved once at class load. It is null if the lookup failed, so
 * callers check before reading or replacing.
 */
package mirror;

/** Hidden members of android.content.ContentResolver. */
public final class ContentResolverRef {

    /** The static IContentService every ContentResolver calls; null where the platform lacks it. */
    public static final RefField<Object> sContentService =
            RefField.of("android.content.ContentResolver", "sContentService");

    private ContentResolverRef() {
    }
}
