/*
 * Checks that SignalResponse reads exactly one JSON object from a JsonReader, skipping unknown
 * fields along with their nested arrays and objects.
 */
package ads.requestcache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.JsonReader;

import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignalResponseTest {

    // The id and extras field names are hidden strings (""), so named fields are skipped.
    @Test
    public void readsTheObjectSkippingOtherFields() throws Exception {
        JsonReader reader = new JsonReader(new StringReader("{\"other\":[1,{\"x\":2}],\"more\":{\"k\":\"v\"}} "));
        SignalResponse response = new SignalResponse(reader);
        assertEquals("", response.signalId);
        assertTrue(response.extras.isEmpty());
        // END_DOCUMENT shows that the constructor consumed the closing brace and nothing after it;
        // the reader skips the trailing space as whitespace.
        assertEquals(android.util.JsonToken.END_DOCUMENT, reader.peek());
    }
}
