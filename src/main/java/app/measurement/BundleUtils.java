/*
 * Typed read and write helpers for Bundle values.
 */
package app.measurement;

import android.os.Bundle;

import obfuse.NPStringFog;

public final class BundleUtils {

  /**
   * A missing key or a null value returns defaultValue. A value whose class cannot be assigned to
   * type throws IllegalStateException naming the key, the expected type and the actual type;
   * otherwise the value is returned unchanged.
   */
  public static Object getBundleValue(Bundle bundle, String key, Class<?> type, Object defaultValue) {
    Object value = bundle.get(key);

    if (value == null) {
      return defaultValue;
    } else if (!type.isAssignableFrom(value.getClass())) {

      throw new IllegalStateException(
          String.format(
                  NPStringFog.decode(""),
              key, type.getCanonicalName(), value.getClass().getCanonicalName()));
    } else {
      return value;
    }
  }

  /**
   * Doubles and Longs keep their numeric type; every other value is stored as its toString() text,
   * so a null value throws NullPointerException.
   */
  public static void putBundleValue(Bundle bundle, Object value) {
    String key = NPStringFog.decode("");
    if (value instanceof Double) {
      bundle.putDouble(key, (Double) value);
    } else if (value instanceof Long) {
      bundle.putLong(key, (Long) value);
    } else {
      bundle.putString(key, value.toString());
    }
  }
}
