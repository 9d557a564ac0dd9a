/*
 * Reads one JSON object from a JsonReader into a signal id and a Bundle of string extras, skipping
 * every other member. Names are matched first by hash code, then by equals, so a hash collision
 * alone never selects a field. The signal field is not assigned here.
 */
package ads.requestcache;

import android.os.Bundle;
import android.util.JsonReader;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import obfuse.NPStringFog;

public final class SignalResponse {
    public Bundle extras = new Bundle();
    public final String signalId;
    public String signal;

    public SignalResponse(JsonReader reader) throws IOException {
        Map<String, String> map = new HashMap<>();

        reader.beginObject();
        String id;
        // The id and the fallback for null names start as the same decoded constant, so an object
        // without the id member keeps that value.
        String emptyName = id = NPStringFog.decode("");
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name == null) {
                name = emptyName;
            }
            // 0: the id value, 1: the extras object, -1: anything else
            int field;
            switch (name.hashCode()) {
                case -995427962:
                    field = name.equals(NPStringFog.decode("")) ? 0 : -1;
                    break;
                case -271442291:
                    field = name.equals(NPStringFog.decode("")) ? 1 : -1;
                    break;
                default:
                    field = -1;
                    break;
            }
            switch (field) {
                case 1:
                    // Each extras member replaces the previous map, so only the last one counts.
                    // Its values must be strings or numbers, or nextString throws.
                    map = new HashMap<>();
                    reader.beginObject();
                    while (reader.hasNext()) {
                        map.put(reader.nextName(), reader.nextString());
                    }
                    reader.endObject();
                    break;
                case 0:
                    id = reader.nextString();
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        this.signalId = id;
        reader.endObject();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // Entries with a null key or value are skipped rather than copied into extras.
            if (entry.getKey() == null || entry.getValue() == null)
                continue;
            this.extras.putString(entry.getKey(), entry.getValue());
        }
    }
}
