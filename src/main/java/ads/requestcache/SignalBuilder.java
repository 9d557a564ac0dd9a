/*
 * A fluent contract: both setters return a builder, and build yields a SignalResult.
 */
package ads.requestcache;

import com.google.android.gms.internal.ads.q41;

public interface SignalBuilder{
    SignalBuilder withConfig(SignalConfig config);
    SignalBuilder withRequest(q41 request);
    SignalResult build();
}
