/*
 * Single shared instance whose get returns a flag's value by calling e() on the given ct.
 */
package ads.bridge;

import com.google.android.gms.internal.ads.ct;

/**
 * Reads the ads client's flags.
 */
public final class FlagProvider {
    private static final FlagProvider INSTANCE = new FlagProvider();

    public static FlagProvider getFlags() {
        return INSTANCE;
    }

    /** The flag's current value. */
    public Object get(ct flag) {
        return flag.e();
    }
}
