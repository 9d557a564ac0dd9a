/*
 * Builds a default AdRequestParcel: version 8, -1 for birthday, gender and both tags, empty
 * bundles and lists, a 60000 ms timeout and privacy state 0.
 */
package ads.bridge;

import android.os.Bundle;

import java.util.ArrayList;

/** Builds an ad request with every field at its default. */
public final class AdRequestInfoBuilder {
    public AdRequestParcel build() {
        return new AdRequestParcel(8, -1L, new Bundle(), -1, new ArrayList(), false, -1, false, null, null, null, null,
                new Bundle(), new Bundle(), new ArrayList(), null, null, false, null, -1, null, new ArrayList(), 60000, null, 0);
    }
}
