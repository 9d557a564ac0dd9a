/*
 * Holds one reflective handle to the context hub manager's service field, resolved at class load.
 * It is null if the lookup failed.
 */
package mirror;

/** Hidden members of android.hardware.location.ContextHubManager, the context hub's system-service manager. */
public final class SystemServiceManagerRef {

    /** The IContextHubService the manager calls; null where the platform lacks it. */
    public static final RefField<Object> mService =
            RefField.of("android.hardware.location.ContextHubManager", "mService");

    private SystemServiceManagerRef() {
    }
}
