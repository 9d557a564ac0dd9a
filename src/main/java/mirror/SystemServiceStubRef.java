/*
 * Holds the context hub service's asInterface handle, resolved at class load. A HookManager passes
 * it in to build the original service and its proxy.
 */
package mirror;

import android.os.IBinder;

/** Hidden members of android.hardware.location.IContextHubService.Stub. */
public final class SystemServiceStubRef {

    /** Turns the context hub service's binder into its IContextHubService; null where the platform lacks it. */
    public static final RefStaticMethod asInterface =
            RefStaticMethod.of("android.hardware.location.IContextHubService$Stub", "asInterface", IBinder.class);

    private SystemServiceStubRef() {
    }
}
