/*
 * b() takes an or1 sink from the vb4 provider and builds a new PendingSignalCache on every call.
 */
package ads.requestcache;

import com.google.android.gms.internal.ads.hb4;
import com.google.android.gms.internal.ads.or1;
import com.google.android.gms.internal.ads.vb4;

public final class SignalCacheFactory implements hb4 {

  private final vb4 signalSinkProvider;

  public SignalCacheFactory(vb4 provider) {
    this.signalSinkProvider = provider;
  }

  @Override
  public final Object b() {

    or1 sink = (or1) this.signalSinkProvider.b();
    return new PendingSignalCache(sink);
  }
}
