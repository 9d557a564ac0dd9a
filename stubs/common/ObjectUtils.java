package common;

import android.os.Bundle;

import java.util.Arrays;
import java.util.Objects;

/**
 * Stand-in for Play services' object helpers: equality and hash codes of values that may be null,
 * bundles compared by their entries.
 */
public final class ObjectUtils {

    private ObjectUtils() {
    }

    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** A hash of the values; a bundle counts by its keys, so that bundles equal by their entries hash alike. */
    public static int hashCodeOf(Object... values) {
        Object[] hashed = values.clone();
        for (int i = 0; i < hashed.length; i++) {
            if (hashed[i] instanceof Bundle) {
                hashed[i] = ((Bundle) hashed[i]).keySet();
            }
        }
        return Arrays.hashCode(hashed);
    }

    /** Whether the bundles hold the same keys with equal values, nested bundles compared the same way. */
    public static boolean bundlesEqual(Bundle a, Bundle b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (!a.keySet().equals(b.keySet())) {
            return false;
        }
        for (String key : a.keySet()) {
            Object valueA = a.get(key);
            Object valueB = b.get(key);
            boolean same = valueA instanceof Bundle && valueB instanceof Bundle
                    ? bundlesEqual((Bundle) valueA, (Bundle) valueB) : Objects.equals(valueA, valueB);
            if (!same) {
                return false;
            }
        }
        return true;
    }
}
