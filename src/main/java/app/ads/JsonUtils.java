/*
 * Converts between org.json trees and Android Bundle, JsonReader and JsonWriter, and resolves
 * values along key paths in nested objects. Readers and writers recurse through arrays and objects
 * and turn unsupported tokens or values into exceptions. toBundle instead reports unsupported
 * values and skips them. toJson writes a kt2, or plain maps, lists and scalars, through a private
 * recursive writer. The path helpers share getNestedObject, which walks every key except the last.
 */
package app.ads;

import android.os.Bundle;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.JsonWriter;

import com.google.android.gms.internal.ads.kt2;
import com.google.android.gms.internal.ads.nh0;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import obfuse.NPStringFog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {
    public static final JsonHelper helper = new JsonHelperImpl();

    /**
     * Returns null for a null input; otherwise it builds a new Bundle whose value types follow the
     * JSON types. Booleans, numbers, strings and nested objects map directly, while arrays become
     * typed Bundle arrays.
     */
    public static Bundle toBundle(final JSONObject jsonObject) {
        Bundle bundle = null;
        if (jsonObject != null) {
            bundle = new Bundle();
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = jsonObject.opt(key);
                // JSONObject.NULL is not null, so a JSON null value reaches the final else branch
                // and is reported instead of stored.
                if (value != null) {
                    if (value instanceof Boolean) {
                        bundle.putBoolean(key, ((Boolean) value).booleanValue());
                    } else if (value instanceof Double) {
                        bundle.putDouble(key, ((Double) value).doubleValue());
                    } else if (value instanceof Integer) {
                        bundle.putInt(key, ((Integer) value).intValue());
                    } else if (value instanceof Long) {
                        bundle.putLong(key, ((Long) value).longValue());
                    } else if (value instanceof String) {
                        bundle.putString(key, (String) value);
                    } else if (value instanceof JSONArray) {
                        JSONArray jsonArray = (JSONArray) value;
                        // An empty array is skipped without a report, so its key is absent from
                        // the bundle.
                        if (jsonArray.length() != 0) {
                            int length = jsonArray.length();
                            // The first non-null element decides the type of the whole array.
                            Object obj = null;
                            int i = 0;
                            // Stops at the first non-null element. For [null, 3, "x"] the scan
                            // ends at index 1 with the Number 3, so the whole array becomes a
                            // double array.
                            while (obj == null && i < length) {
                                if (jsonArray.isNull(i)) {
                                    obj = null;
                                } else {
                                    obj = jsonArray.opt(i);
                                }
                                i++;
                            }
                            if (obj == null) {
                                String keyText = String.valueOf(key);
                                nh0.g(NPStringFog.decode("").concat(keyText));
                            } else if (obj instanceof JSONObject) {
                                // Null entries stay null, and an element that is not an object
                                // also gives null, because optJSONObject returns null and
                                // toBundle(null) returns null.
                                Bundle[] bundles = new Bundle[length];
                                for (int index = 0; index < length; index++) {
                                    bundles[index] = jsonArray.isNull(index) ? null : toBundle(jsonArray.optJSONObject(index));
                                }
                                bundle.putParcelableArray(key, bundles);
                            } else if (obj instanceof Number) {
                                // The array keeps every slot, including leading nulls, because
                                // optDouble returns NaN for null or non-numeric elements. [null,
                                // 3, "x"] becomes {NaN, 3.0, NaN}.
                                double[] doubles = new double[jsonArray.length()];
                                for (int index = 0; index < length; index++) {
                                    doubles[index] = jsonArray.optDouble(index);
                                }
                                bundle.putDoubleArray(key, doubles);
                            } else if (obj instanceof CharSequence) {
                                String[] strings = new String[length];
                                for (int index = 0; index < length; index++) {
                                    strings[index] = jsonArray.isNull(index) ? null : jsonArray.optString(index);
                                }
                                bundle.putStringArray(key, strings);
                            } else if (obj instanceof Boolean) {
                                // optBoolean gives false for elements that are neither booleans
                                // nor the strings "true" or "false".
                                boolean[] booleans = new boolean[length];
                                for (int index = 0; index < length; index++) {
                                    booleans[index] = jsonArray.optBoolean(index);
                                }
                                bundle.putBooleanArray(key, booleans);
                            } else {
                                String canonicalName = obj.getClass().getCanonicalName();
                                nh0.g(String.format(NPStringFog.decode(""), canonicalName, key));
                            }
                        }
                    } else if (value instanceof JSONObject) {
                        bundle.putBundle(key, toBundle((JSONObject) value));
                    } else {
                        String keyText = String.valueOf(key);
                        nh0.g(NPStringFog.decode("").concat(keyText));
                    }
                }
            }
        }
        return bundle;
    }

    /**
     * Needs at least one key. All keys but the last walk nested objects and the last one names the
     * string field. For keys ("a", "b") it reads the string at obj.a.b, or returns the default
     * when any step is missing.
     */
    public static String optNestedString(final String defaultString, final JSONObject jsonObject, final String... keys) {
        String str = defaultString;
        JSONObject nestedObject = getNestedObject(jsonObject, keys);
        if (nestedObject != null) {
            str = nestedObject.optString(keys[keys.length - 1], str);
        }
        return str;
    }

    /**
     * Appends to the given list, which is modified in place, or to a new list when it is null. A
     * null array returns the list unchanged, and getString can throw partway through, leaving
     * earlier items already appended.
     */
    public static List<String> appendStrings(final JSONArray jsonArray, List<String> list) throws JSONException {
        if (list == null) {
            list = new ArrayList<>();
        }
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(jsonArray.getString(i));
            }
        }
        return list;
    }

    /**
     * Expects the reader to be positioned at an array of strings; it consumes the array including
     * its closing bracket.
     */
    public static List<String> readStringList(final JsonReader jsonReader) throws IllegalStateException, IOException {
        List<String> arrayList = new ArrayList<>();
        jsonReader.beginArray();
        while (jsonReader.hasNext()) {
            arrayList.add(jsonReader.nextString());
        }
        jsonReader.endArray();
        return arrayList;
    }

    /**
     * Works together with readJsonObject, each calling the other for nested containers.
     */
    public static JSONArray readJsonArray(final JsonReader jsonReader) throws IllegalStateException, IOException, JSONException {
        JSONArray array = new JSONArray();
        jsonReader.beginArray();
        while (jsonReader.hasNext()) {
            JsonToken peek = jsonReader.peek();
            if (JsonToken.BEGIN_ARRAY.equals(peek)) {
                array.put(readJsonArray(jsonReader));
            } else if (JsonToken.BEGIN_OBJECT.equals(peek)) {
                array.put(readJsonObject(jsonReader));
            } else if (JsonToken.BOOLEAN.equals(peek)) {
                array.put(jsonReader.nextBoolean());
            } else if (JsonToken.NUMBER.equals(peek)) {
                // Every number is read as a double, so 3 becomes 3.0 in the result.
                array.put(jsonReader.nextDouble());
            } else if (JsonToken.STRING.equals(peek)) {
                array.put(jsonReader.nextString());
            } else {
                String tokenText = String.valueOf(peek);
                throw new IllegalStateException(NPStringFog.decode("").concat(tokenText));
            }
        }
        jsonReader.endArray();
        return array;
    }

    /**
     * getJSONObject throws when the key is missing and when its value is not an object. In both
     * cases a new empty object is stored under the key, replacing any non-object value, and
     * returned.
     */
    public static JSONObject getOrCreateObject(final JSONObject jsonObject, final String key) throws JSONException {
        try {
            return jsonObject.getJSONObject(key);
        } catch (JSONException e) {
            JSONObject created = new JSONObject();
            jsonObject.put(key, created);
            return created;
        }
    }

    /**
     * Returns the object at the full key path, or null if any step, including the last, is missing
     * or is not an object.
     */
    public static JSONObject optNestedObject(final JSONObject jsonObject, final String... keys) {
        JSONObject nestedObject = getNestedObject(jsonObject, keys);
        if (nestedObject == null) {
            return null;
        }
        return nestedObject.optJSONObject(keys[keys.length - 1]);
    }

    public static JSONObject readJsonObject(final JsonReader jsonReader) throws IllegalStateException, IOException, JSONException {
        JSONObject object = new JSONObject();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            JsonToken peek = jsonReader.peek();
            if (JsonToken.BEGIN_ARRAY.equals(peek)) {
                object.put(nextName, readJsonArray(jsonReader));
            } else if (JsonToken.BEGIN_OBJECT.equals(peek)) {
                object.put(nextName, readJsonObject(jsonReader));
            } else if (JsonToken.BOOLEAN.equals(peek)) {
                object.put(nextName, jsonReader.nextBoolean());
            } else if (JsonToken.NUMBER.equals(peek)) {
                object.put(nextName, jsonReader.nextDouble());
            } else if (JsonToken.STRING.equals(peek)) {
                object.put(nextName, jsonReader.nextString());
            } else {
                String tokenText = String.valueOf(peek);
                throw new IllegalStateException(NPStringFog.decode("").concat(tokenText));
            }
        }
        jsonReader.endObject();
        return object;
    }

    /**
     * Any JSONException, including one raised for an unsupported element such as JSONObject.NULL,
     * is rethrown as an IOException, so callers handle a single exception type.
     */
    public static void writeJsonArray(JsonWriter jsonWriter, JSONArray array) throws IOException {
        try {
            jsonWriter.beginArray();
            for (int i = 0; i < array.length(); i++) {
                Object obj = array.get(i);
                if (obj instanceof String) {
                    jsonWriter.value((String) obj);
                } else if (obj instanceof Number) {
                    jsonWriter.value((Number) obj);
                } else if (obj instanceof Boolean) {
                    jsonWriter.value(((Boolean) obj).booleanValue());
                } else if (obj instanceof JSONObject) {
                    writeJsonObject(jsonWriter, (JSONObject) obj);
                } else if (obj instanceof JSONArray) {
                    writeJsonArray(jsonWriter, (JSONArray) obj);
                } else {
                    String valueText = String.valueOf(obj);
                    throw new JSONException(NPStringFog.decode("") + valueText);
                }
            }
            jsonWriter.endArray();
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /**
     * Writes keys in the order of the object's key iterator. JsonWriter.name returns the same
     * writer, so the nested calls continue the same output.
     */
    public static void writeJsonObject(JsonWriter jsonWriter, JSONObject object) throws IOException {
        try {
            jsonWriter.beginObject();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                Object obj = object.get(next);
                if (obj instanceof String) {
                    jsonWriter.name(next).value((String) obj);
                } else if (obj instanceof Number) {
                    jsonWriter.name(next).value((Number) obj);
                } else if (obj instanceof Boolean) {
                    jsonWriter.name(next).value(((Boolean) obj).booleanValue());
                } else if (obj instanceof JSONObject) {
                    writeJsonObject(jsonWriter.name(next), (JSONObject) obj);
                } else if (obj instanceof JSONArray) {
                    writeJsonArray(jsonWriter.name(next), (JSONArray) obj);
                } else {
                    String valueText = String.valueOf(obj);
                    throw new JSONException(NPStringFog.decode("") + valueText);
                }
            }
            jsonWriter.endObject();
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /**
     * Reads the boolean at the key path. The default is returned when an intermediate object is
     * missing, and through optBoolean when the last value is absent or not a boolean.
     */
    public static boolean optNestedBoolean(final boolean defaultBoolean, final JSONObject jsonObject, final String... keys) {
        JSONObject nestedObject = getNestedObject(jsonObject, keys);
        if (nestedObject == null) {
            return defaultBoolean;
        }
        return nestedObject.optBoolean(keys[keys.length - 1], defaultBoolean);
    }

    /**
     * Returns null for a null source or when writing fails. Otherwise the JSON text of the
     * source's d object is written through writeValue.
     */
    public static String toJson(kt2 source) {
        if (source == null) {
            return null;
        }
        StringWriter stringWriter = new StringWriter();
        try {
            JsonWriter jsonWriter = new JsonWriter(stringWriter);
            writeValue(jsonWriter, source);
            jsonWriter.close();
            return stringWriter.toString();
        } catch (IOException e) {
            nh0.e(NPStringFog.decode(""), e);
            return null;
        }
    }

    // Follows every key except the last one through nested objects.
    private static JSONObject getNestedObject(JSONObject jsonObject, final String... keys) {
        // With a single key the loop never runs, so the input itself is returned, even when it is
        // null.
        for (int i = 0; i < keys.length - 1; i++) {
            if (jsonObject == null) {
                return null;
            }
            jsonObject = jsonObject.optJSONObject(keys[i]);
        }
        return jsonObject;
    }

    /**
     * Unlike the JSONObject writers, this never throws for an unknown type: unsupported values are
     * written as JSON null.
     */
    private static void writeValue(JsonWriter jsonWriter, Object obj) throws IOException {
        if (obj == null) {
            jsonWriter.nullValue();
        } else if (obj instanceof Number) {
            jsonWriter.value((Number) obj);
        } else if (obj instanceof Boolean) {
            jsonWriter.value(((Boolean) obj).booleanValue());
        } else if (obj instanceof String) {
            jsonWriter.value((String) obj);
        } else if (obj instanceof kt2) {
            writeJsonObject(jsonWriter, ((kt2) obj).d);
        } else if (obj instanceof Map) {
            jsonWriter.beginObject();
            Map map = (Map) obj;
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                Object key = entry.getKey();
                // Entries whose key is not a String are dropped silently.
                if (key instanceof String) {
                    writeValue(jsonWriter.name((String) key), entry.getValue());
                }
            }
            jsonWriter.endObject();
        } else if (obj instanceof List) {
            jsonWriter.beginArray();
            for (Object item : (List) obj) {
                writeValue(jsonWriter, item);
            }
            jsonWriter.endArray();
        } else {
            jsonWriter.nullValue();
        }
    }
}
