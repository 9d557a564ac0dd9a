/*
 * Covers JsonUtils conversions between org.json objects, Bundles and the android.util JsonReader
 * and JsonWriter. Nested objects become Bundles, arrays become typed arrays chosen by their
 * elements, and nested key paths fall back to defaults. An object read from a reader writes back
 * as equal JSON, while a JSON null inside an object makes the reader throw.
 */
package app.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.JsonReader;
import android.util.JsonWriter;

import com.google.android.gms.internal.ads.kt2;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonUtilsTest {

    @Test
    public void toBundleTypesNestedObjectsAndArrays() throws Exception {
        // Array typing, by example: [null,1,2] becomes a double array, ["a",null] a String array
        // that keeps its null, [{..},null] a Parcelable array of Bundles that keeps its null, and
        // [] or [null] adds no key at all.
        Bundle b = JsonUtils.toBundle(new JSONObject("{\"s\":\"x\",\"t\":true,\"d\":1.5,\"o\":{\"i\":3},"
                + "\"n\":[null,1,2],\"ss\":[\"a\",null],\"bb\":[true,false],\"oo\":[{\"k\":\"v\"},null],"
                + "\"e\":[],\"z\":[null]}"));
        assertEquals("x", b.getString("s"));
        assertTrue(b.getBoolean("t"));
        assertEquals(1.5, b.getDouble("d"), 0);
        assertEquals(3, b.getBundle("o").getInt("i"));
        // Numbers are stored as doubles, so the 2 at index 2 reads back as 2.0.
        assertEquals(2.0, b.getDoubleArray("n")[2], 0);
        assertArrayEquals(new String[]{"a", null}, b.getStringArray("ss"));
        assertTrue(Arrays.equals(new boolean[]{true, false}, b.getBooleanArray("bb")));
        Parcelable[] oo = b.getParcelableArray("oo");
        assertEquals("v", ((Bundle) oo[0]).getString("k"));
        assertNull(oo[1]);
        // Neither an empty array nor an array of only nulls produces a key.
        assertFalse(b.containsKey("e"));
        assertFalse(b.containsKey("z"));
    }

    @Test
    public void nestedLookupsFollowTheKeys() throws Exception {
        JSONObject json = new JSONObject("{\"a\":{\"b\":{\"c\":\"deep\",\"on\":true}}}");
        assertEquals("deep", JsonUtils.optNestedString("def", json, "a", "b", "c"));
        // A missing key anywhere on the path gives the default.
        assertEquals("def", JsonUtils.optNestedString("def", json, "a", "x", "c"));
        assertTrue(JsonUtils.optNestedBoolean(false, json, "a", "b", "on"));
        // A missing last key also gives the default, here true.
        assertTrue(JsonUtils.optNestedBoolean(true, json, "a", "b", "off"));
        assertTrue(JsonUtils.optNestedBoolean(true, json, "x", "y"));
        assertEquals("deep", JsonUtils.optNestedObject(json, "a", "b").getString("c"));
        assertNull(JsonUtils.optNestedObject(json, "x", "b"));
        JSONObject a = json.getJSONObject("a");
        // An existing object is returned as the same instance. A missing key gets a new object
        // that is put into the parent, as the next check shows.
        assertSame(a, JsonUtils.getOrCreateObject(json, "a"));
        JSONObject created = JsonUtils.getOrCreateObject(json, "new");
        assertSame(created, json.getJSONObject("new"));
    }

    @Test
    public void readersAndWritersRoundTrip() throws Exception {
        String text = "{\"a\":[1,\"s\",true,[2],{\"b\":false}],\"o\":{\"n\":\"v\"}}";
        JSONObject read = JsonUtils.readJsonObject(new JsonReader(new StringReader(text)));
        // The reader stores numbers as doubles, so 1 reads back as 1.0.
        assertEquals(1.0, read.getJSONArray("a").getDouble(0), 0);
        assertEquals("v", read.getJSONObject("o").getString("n"));
        StringWriter out = new StringWriter();
        JsonWriter writer = new JsonWriter(out);
        JsonUtils.writeJsonObject(writer, read);
        writer.close();
        // Comparing after reparsing ignores layout differences between the writer's output and
        // toString().
        assertEquals(read.toString(), new JSONObject(out.toString()).toString());
        assertEquals(Arrays.asList("x", "y"),
                JsonUtils.readStringList(new JsonReader(new StringReader("[\"x\",\"y\"]"))));
        // toJson yields compact text with no spaces around the separators.
        assertEquals("{\"k\":\"v\"}", JsonUtils.toJson(new kt2(new JSONObject("{\"k\":\"v\"}"))));
    }

    @Test(expected = IllegalStateException.class)
    public void readerRejectsNull() throws Exception {
        JsonUtils.readJsonObject(new JsonReader(new StringReader("{\"a\":null}")));
    }
}
