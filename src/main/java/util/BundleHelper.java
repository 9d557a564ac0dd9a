/*
 * A thin wrapper over Bundle.putBinder; the key maps to the binder, replacing any earlier value.
 */
package util;

import android.os.Bundle;
import android.os.IBinder;

/**
 * Puts binders into bundles that cross to another process.
 */
public final class BundleHelper {

    private BundleHelper() {
    }

    public static void putBinder(Bundle bundle, String key, IBinder binder) {
        bundle.putBinder(key, binder);
    }
}
