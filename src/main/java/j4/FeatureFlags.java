/*
 * Each method compares Build.VERSION.SDK_INT with one fixed platform level. It returns true on
 * that level and every later one, so callers choose between older and newer call forms.
 */
package j4;

import android.os.Build;

/** Which platform version the process runs on, for the location hook's version-bound calls. */
public final class FeatureFlags {

    private FeatureFlags() {
    }

    public static boolean isAtLeastIcs() {
        // ICE_CREAM_SANDWICH is API 14. Likewise JELLY_BEAN is 16, LOLLIPOP 21, Q 29 and R 30.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    public static boolean isAtLeastJellyBean() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    public static boolean isAtLeastLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isAtLeastQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean isAtLeastR() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public static boolean isAtLeastT() {
        // TIRAMISU is API 33, so API 32 gives false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }
}
