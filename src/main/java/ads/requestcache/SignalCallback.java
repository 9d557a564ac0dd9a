/*
 * Finishes a signal request for the handler and reports the outcome through callback, log sink and
 * an optional tracer. The failure path a measures elapsed time from startTime, reports and logs
 * the error, and passes the message on through w. The success path b marks the handler loaded and
 * parses the signal JSON. It stores the extracted value, fills missing click count and user agent
 * extras, delivers through J2, and logs elapsed time. Tracing runs only when flag zu.e is on and
 * buildTrace returned a tracer.
 */
package ads.requestcache;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Pair;

import com.google.android.gms.internal.ads.a03;
import com.google.android.gms.internal.ads.ag0;
import com.google.android.gms.internal.ads.hg0;
import com.google.android.gms.internal.ads.mt;
import com.google.android.gms.internal.ads.nh0;
import com.google.android.gms.internal.ads.nh3;
import com.google.android.gms.internal.ads.oz2;
import com.google.android.gms.internal.ads.zu;

import ads.bridge.FlagProvider;
import ads.webview.AppContext;
import future.Listener;
import app.ads.AdSettings;

import obfuse.NPStringFog;

import org.json.JSONException;
import org.json.JSONObject;

final class SignalCallback implements nh3 {

    final Listener listener;
    final hg0 request;
    final ag0 callback;
    final oz2 event;
    /**
     * Clock time in milliseconds when the request began; both paths subtract it from the current
     * time to log elapsed time.
     */
    final long startTime;
    final ClickHandler handler;

    SignalCallback(ClickHandler handler, Listener listener, hg0 request, ag0 callback, oz2 event, long startTime) {
        this.handler = handler;
        this.listener = listener;
        this.request = request;
        this.callback = callback;
        this.event = event;
        this.startTime = startTime;
    }

    @Override
    public final void a(Throwable th) {
        long elapsed = AppContext.clock().currentTimeMillis() - this.startTime;
        String message = th.getMessage();
        AppContext.errorReporter().a(th, NPStringFog.decode(""));
        AdSignalUtils.logAsync(ClickHandler.getLogSink(this.handler), ClickHandler.getSignal(this.handler), NPStringFog.decode(""), new Pair[]{new Pair(NPStringFog.decode(""), message), new Pair(NPStringFog.decode(""), String.valueOf(elapsed))});
        a03 tracer = ClickHandler.buildTrace(this.listener, this.request);
        // The event is marked failed with the throwable before it is handed to the tracer and the
        // tracer is finished.
        if (((Boolean) zu.e.e()).booleanValue() && tracer != null) {
            oz2 event = this.event;
            event.K0(th);
            event.I0(false);
            tracer.a(event);
            tracer.g();
        }
        try {
            String obj;
            // The message is prefixed unless it equals the compared constant; a null message fails
            // the check and is concatenated as "null".
            if (!NPStringFog.decode("").equals(message)) {
                obj = NPStringFog.decode("") + message;
            } else {
                obj = message;
            }
            this.callback.w(obj);
        } catch (RemoteException e) {
            nh0.e(NPStringFog.decode(""), e);
        }
    }

    @Override
    public final void b(Object obj) {
        String pairKey = NPStringFog.decode("");
        String errorMessage = NPStringFog.decode("");
        SignalResponse signalResponse = (SignalResponse) obj;
        a03 tracer = ClickHandler.buildTrace(this.listener, this.request);
        // Set before any branch, so the handler counts as loaded even if delivery fails below,
        // which also stops SignalLoadCallback from retrying.
        ClickHandler.getLoaded(this.handler).set(true);
        // With flag D7 off, the response is never delivered and the callback gets an error.
        // Tracing is done inline here because the try/finally below is not reached.
        if (!((Boolean) FlagProvider.getFlags().get(mt.D7)).booleanValue()) {
            try {
                this.callback.w(errorMessage);
            } catch (RemoteException e) {
                nh0.d(errorMessage.concat(e.toString()));
            }
            if (!((Boolean) zu.e.e()).booleanValue() || tracer == null) {
                return;
            }
            oz2 event = this.event;
            event.M(errorMessage);
            event.I0(false);
            tracer.a(event);
            tracer.g();
            return;
        }
        long elapsed = AppContext.clock().currentTimeMillis() - this.startTime;
        String reportTag = NPStringFog.decode("");
        String defaultValue = NPStringFog.decode("");
        // The finally block flushes the tracer on every path below, including the early returns
        // for a null response and for bad JSON.
        try {
            try {
                // A null response is delivered as three nulls and the event counts as success,
                // with no elapsed time logged.
                if (signalResponse == null) {
                    this.callback.J2(null, null, null);
                    AdSignalUtils.logAsync(ClickHandler.getLogSink(this.handler), ClickHandler.getSignal(this.handler), "", new Pair[]{new Pair(NPStringFog.decode(""), "")});
                    this.event.I0(true);
                    return;
                }
                JSONObject response;
                try {
                    // The signal must parse as a JSON object. On failure the callback gets the
                    // exception text, the event is marked failed and the error is reported.
                    response = new JSONObject(signalResponse.signal);
                } catch (JSONException e2) {
                    nh0.g(NPStringFog.decode(""));
                    this.callback.w(NPStringFog.decode("") + e2.toString());
                    AdSignalUtils.logAsync(ClickHandler.getLogSink(this.handler), ClickHandler.getSignal(this.handler), "", new Pair[]{new Pair(pairKey, NPStringFog.decode(""))});
                    oz2 event = this.event;
                    event.K0(e2);
                    event.I0(false);
                    AppContext.errorReporter().a(e2, reportTag);
                    return;
                }
                // optString returns defaultValue when the member is missing; an empty result is
                // rejected like bad JSON, but without an exception attached to the event.
                String opt = response.optString(NPStringFog.decode(""), defaultValue);
                if (TextUtils.isEmpty(opt)) {
                    nh0.g(NPStringFog.decode(""));
                    this.callback.w(NPStringFog.decode(""));
                    AdSignalUtils.logAsync(ClickHandler.getLogSink(this.handler), ClickHandler.getSignal(this.handler), "", new Pair[]{new Pair(pairKey, NPStringFog.decode(""))});
                    oz2 event = this.event;
                    event.M(NPStringFog.decode(""));
                    event.I0(false);
                    return;
                }
                // Stored before the bundle is changed, keyed by the extracted value together with
                // the raw signal and the handler's current signal.
                ClickHandler.storeSignal(this.handler, opt, signalResponse.signal, ClickHandler.getSignal(this.handler));
                Bundle bundle = signalResponse.extras;
                // getInt defaults to -1 when the key is absent, so the click count is added only
                // when enabled and missing. A value already in the bundle is kept.
                if (ClickHandler.shouldAddClickCount(this.handler) && bundle != null && bundle.getInt(ClickHandler.getClickCountKey(this.handler), -1) == -1) {
                    bundle.putInt(ClickHandler.getClickCountKey(this.handler), ClickHandler.getClickCount(this.handler).get());
                }
                if (ClickHandler.shouldAddUserAgent(this.handler) && bundle != null && TextUtils.isEmpty(bundle.getString(ClickHandler.getUserAgentKey(this.handler)))) {
                    // The user agent is built once and cached on the handler. Later responses
                    // reuse it, and it is written only when the bundle lacks a non-empty value.
                    if (TextUtils.isEmpty(ClickHandler.getUserAgent(this.handler))) {
                        ClickHandler clickHandler = this.handler;
                        AdSettings adSettings = AppContext.getCore();
                        ClickHandler clickHandler2 = this.handler;
                        ClickHandler.setUserAgent(clickHandler, adSettings.buildHeader(ClickHandler.getContext(clickHandler2), ClickHandler.getRequestInfo(clickHandler2).o));
                    }
                    bundle.putString(ClickHandler.getUserAgentKey(this.handler), ClickHandler.getUserAgent(this.handler));
                }
                this.callback.J2(signalResponse.signalId, signalResponse.signal, bundle);
                // Two log pairs: elapsed milliseconds, and a flag entry whose value keeps its
                // default unless q9 is on and the nested boolean can be read.
                Pair[] pairs = new Pair[2];
                pairs[0] = new Pair(NPStringFog.decode(""), String.valueOf(elapsed));
                String flagKey = NPStringFog.decode("");
                String flagValue = "";
                if (((Boolean) FlagProvider.getFlags().get(mt.q9)).booleanValue()) {
                    try {
                        // A missing nested object or boolean throws JSONException, which is only
                        // logged, so the delivery still counts as success.
                        if (response.getJSONObject(NPStringFog.decode("")).getBoolean(NPStringFog.decode(""))) {
                            flagValue = NPStringFog.decode("");
                        } else {
                            flagValue = NPStringFog.decode("");
                        }
                    } catch (JSONException e3) {
                        nh0.e(NPStringFog.decode(""), e3);
                    }
                }
                pairs[1] = new Pair(flagKey, flagValue);
                AdSignalUtils.logAsync(ClickHandler.getLogSink(this.handler), ClickHandler.getSignal(this.handler), "", pairs);
                this.event.I0(true);
            } catch (RemoteException e4) {
                oz2 event = this.event;
                event.K0(e4);
                event.I0(false);
                nh0.e(defaultValue, e4);
                AppContext.errorReporter().a(e4, reportTag);
            }
        } finally {
            if (((Boolean) zu.e.e()).booleanValue() && tracer != null) {
                tracer.a(this.event);
                tracer.g();
            }
        }
    }
}
