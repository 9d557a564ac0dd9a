/*
 * An error step that logs the failure through nh0.e and returns an empty signal; INSTANCE is its
 * only value.
 */
package ads.requestcache;

import com.google.android.gms.internal.ads.l93;
import com.google.android.gms.internal.ads.nh0;

/** No signal, when the engine failed or timed out: the url stays as it is. */
enum RequestSignalFallback implements l93<Exception, String> {
    INSTANCE;

    @Override
    public String apply(Exception error) {
        nh0.e("No request signal", error);
        return "";
    }
}
