/*
 * An interface that bundles what a signal build returns: the log state as er1, the signals future
 * as a Listener, and a trace as a03.
 */
package ads.requestcache;

import com.google.android.gms.internal.ads.a03;
import com.google.android.gms.internal.ads.er1;

import future.Listener;

/** What a signal builder makes: its log context, the future signal (a SignalResponse) and its tracer. */
public interface SignalResult {
    er1 signalState();

    Listener signals();

    a03 trace();
}
