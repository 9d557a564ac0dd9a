/*
 * Each check compares the running SDK_INT against one version code, so its result is fixed for the
 * life of the process.
 */
package util;

import android.os.Build;

/** Which form the platform's account-manager calls take, by platform version. */
public final class FeatureFlags {

    private FeatureFlags() {
    }

    /** Account queries carry the calling package since Android 6.0. */
    public static boolean passesPackageForAccountQueries() {
        // For example, on API 23 (M) this is true and on API 22 it is false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** Auth-token requests carry the calling package since Android 8.0. */
    public static boolean passesPackageForAuthToken() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /** Credential confirmation carries the expect-activity-launch flag since Android 4.2. */
    public static boolean hasConfirmFlag() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }
}
