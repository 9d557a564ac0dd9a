/*
 * Holds the content service's asInterface handle, resolved at class load. A HookManager passes it
 * in to build the original service and its proxy.
 */
package mirror;

import android.os.IBinder;

/** Hidden members of android.content.IContentService.Stub. */
public final class ContentServiceStubRef {

    /** Turns the content service's binder into its IContentService; null where the platform lacks it. */
    public static final RefStaticMethod asInterface =
            RefStaticMethod.of("android.content.IContentService$Stub", "asInterface", IBinder.class);

    private ContentServiceStubRef() {
    }
}
