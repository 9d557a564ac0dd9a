/*
 * Reads the running platform's API level on every call and tells the content-service hooks which
 * argument shape to build. No state is cached.
 */
package compat;

import android.os.Build;

/** Which form of the content service's calls the platform the runtime runs on uses. */
public final class FeatureFlags {

    private FeatureFlags() {
    }

    /** Since Android 7.0 the content service takes the observer's flags as an int, not a boolean. */
    public static boolean usesNewContentServiceApi() {
        // Example: API 24 and up gives true, and API 23 gives false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /** Since Android 11 the sync calls carry the calling package. */
    public static boolean usesNewSyncApi() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }
}
