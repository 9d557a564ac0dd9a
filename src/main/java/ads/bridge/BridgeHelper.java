/*
 * Converts a Bundle into a JSONObject recursively through one shared instance: toJsonObject walks
 * the keys and toJson maps each value, recursing into bundles, arrays and collections.
 */
package ads.bridge;

import android.os.Bundle;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns bundles into JSON: nested bundles become objects, arrays and collections arrays.
 */
public final class BridgeHelper {
    private static final BridgeHelper INSTANCE = new BridgeHelper();

    public static BridgeHelper getInstance() {
        return INSTANCE;
    }

    public JSONObject toJsonObject(Bundle bundle) throws JSONException {
        JSONObject json = new JSONObject();
        for (String key : bundle.keySet()) {
            json.put(key, toJson(bundle.get(key)));
        }
        return json;
    }

    private Object toJson(Object value) throws JSONException {
        if (value instanceof Bundle) {
            return toJsonObject((Bundle) value);
        }
        // Collections become Object arrays first so the array branch handles both; a List of two
        // bundles ends up as a JSONArray of two objects.
        if (value instanceof Collection) {
            value = ((Collection<?>) value).toArray();
        }
        // isArray also matches primitive arrays, and reflect.Array reads their items boxed, so
        // int[]{1, 2} gives [1,2].
        if (value != null && value.getClass().isArray()) {
            JSONArray array = new JSONArray();
            int length = java.lang.reflect.Array.getLength(value);
            for (int i = 0; i < length; i++) {
                array.put(toJson(java.lang.reflect.Array.get(value, i)));
            }
            return array;
        }
        // Null maps to JSONObject.NULL so the key is kept; other values go through
        // JSONObject.wrap.
        return value == null ? JSONObject.NULL : JSONObject.wrap(value);
    }
}
