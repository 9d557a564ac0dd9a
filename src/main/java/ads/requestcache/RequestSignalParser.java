/*
 * A single-value enum function that turns any reply into its toString text, keeping null as null.
 */
package ads.requestcache;

import com.google.android.gms.internal.ads.l93;

/** The signal engine's reply as the signal's text. */
enum RequestSignalParser implements l93<Object, String> {
    INSTANCE;

    @Override
    public String apply(Object reply) {
        return reply == null ? null : reply.toString();
    }
}
