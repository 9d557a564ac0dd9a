package extras;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;

import java.util.Map;

/**
 * Stand-in for Play services' stored-values reader: the entries of a preferences file as a bundle
 * of strings.
 */
public final class BundleReader {
    private BundleReader() {
    }

    public static BaseBundle readBundle(Context context, String name) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, ?> entry : context.getSharedPreferences(name, Context.MODE_PRIVATE).getAll().entrySet()) {
            bundle.putString(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return bundle;
    }
}
