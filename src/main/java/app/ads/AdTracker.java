/*
 * Gets or creates a per-install id stored in a private app file, appends it with two
 * caller-supplied values as query parameters to base URLs taken from FlagProvider, and fetches or
 * opens the resulting URLs. Server replies are parsed as JSON to update the limit-tracking state,
 * a stored status and the last response. A single lock object guards the lazily loaded id and the
 * mutable flags and response, so the same instance can be used from several threads. Dialogs are
 * posted to AdSettings.handler through DialogRunnable, and ListenerCallback is handed to the
 * listener set through setListener.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.ju1;
import com.google.android.gms.internal.ads.ku1;
import com.google.android.gms.internal.ads.mt;
import com.google.android.gms.internal.ads.nh0;

import ads.webview.AppContext;

import ads.bridge.FlagProvider;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import obfuse.NPStringFog;

import org.json.JSONException;
import org.json.JSONObject;

import streams.StreamUtils;

public final class AdTracker {
    private String uuid;
    /**
     * Guards uuid, lastResponse, adsEnabled and limitAdTracking; status and listener are read and
     * written outside it.
     */
    private final Object lock;
    protected String status;
    private String lastResponse;
    /**
     * Stays null until setListener is called; initListener and setLimitAdTracking check for null
     * and skip it.
     */
    private ku1 listener;
    private boolean adsEnabled;
    private boolean limitAdTracking;

    public AdTracker() {
        this.lock = new Object();
        this.uuid = NPStringFog.decode("");
        this.lastResponse = NPStringFog.decode("");
        this.adsEnabled = false;
        this.limitAdTracking = false;
        this.status = NPStringFog.decode("");
    }

    /**
     * Adds one header built from the given id, starts a FetchTask, and blocks for at most the
     * number of milliseconds held by flag mt.F4. Returns the response text, or null on timeout,
     * interruption or any other exception. A flag value that is not an Integer fails the cast
     * inside the try and also yields null.
     */
    protected static final String fetchWithTimeout(Context ctx, String url, String uuid) {
        Map<String, String> headers = new HashMap<>();
        headers.put(NPStringFog.decode(""), AppContext.getCore().buildHeader(ctx, uuid));
        Future future = new FetchTask(ctx).execute(0, url, headers, null);
        String result = null;
        try {
            int timeout = ((Integer) FlagProvider.getFlags().get(mt.F4)).intValue();
            result = (String) future.get(timeout, TimeUnit.MILLISECONDS);
        } catch (TimeoutException e) {
            nh0.e(NPStringFog.decode("").concat(String.valueOf(url)), e);
            // Cancelling with interruption allows the pending fetch to be stopped once nobody is
            // waiting for its result.
            future.cancel(true);
        } catch (InterruptedException e) {
            nh0.e(NPStringFog.decode("").concat(String.valueOf(url)), e);
            future.cancel(true);
        } catch (Exception e) {
            nh0.e(NPStringFog.decode("").concat(String.valueOf(url)), e);
        }
        return result;
    }

    /**
     * Appends three query parameters in a fixed order: the stored install id, then the third
     * argument, then the fourth. Callers fill these slots differently. openUrl passes (url, uuid)
     * and trackAndOpen passes (did, url), so the parameter names here do not describe what each
     * slot holds.
     */
    private final Uri buildUrl(Context ctx, String base, String uuid, String status) {
        Uri uri = Uri.parse(base);
        Uri.Builder builder = uri.buildUpon();
        String currentUuid;

        // The id is loaded or created at most once per instance under the lock, so two concurrent
        // callers cannot each generate and write a different id.
        synchronized (this.lock) {
            if (TextUtils.isEmpty(this.uuid)) {
                // Load the stored id, or create and store a new one.
                AppContext.getCore();
                try {
                    FileInputStream fis = ctx.openFileInput(NPStringFog.decode(""));
                    byte[] data = StreamUtils.readFully(fis, true);
                    // On a read failure the id falls back to a fixed decoded value instead of
                    // staying unset.
                    this.uuid = new String(data, NPStringFog.decode(""));
                } catch (IOException e) {
                    nh0.b(NPStringFog.decode(""));
                    this.uuid = NPStringFog.decode("");
                }
                String existingUuid = this.uuid;

                // Whether the id came from the file or from the fallback, an empty value leads to
                // a new random UUID. It is written with MODE_PRIVATE so later process starts read
                // the same id back. If the write fails, the failure is only reported and the
                // in-memory id is still used.
                if (TextUtils.isEmpty(existingUuid)) {
                    AppContext.getCore();
                    String newUuid = UUID.randomUUID().toString();
                    this.uuid = newUuid;
                    AppContext.getCore();
                    String fileName = NPStringFog.decode("");
                    try {
                        FileOutputStream fos = ctx.openFileOutput(fileName, Context.MODE_PRIVATE);
                        byte[] bytes = newUuid.getBytes(NPStringFog.decode(""));
                        fos.write(bytes);
                        fos.close();
                    } catch (Exception e) {
                        nh0.e(NPStringFog.decode(""), e);
                    }
                }
            }
            // The id is copied while the lock is held, so the parameters appended below use one
            // consistent value.
            currentUuid = this.uuid;
        }

        builder.appendQueryParameter(NPStringFog.decode(""), currentUuid);
        builder.appendQueryParameter(NPStringFog.decode(""), uuid);
        builder.appendQueryParameter(NPStringFog.decode(""), status);
        return builder.build();
    }

    public final ku1 getListener() {
        return this.listener;
    }

    public final String getLastResponse() {
        synchronized (this.lock) {
            return this.lastResponse;
        }
    }

    /**
     * Does nothing unless flag mt.Y8 is true and a listener has been set. Otherwise it passes a
     * ListenerCallback bound to this tracker and the context to listener.h together with the mode
     * ju1.r.
     */
    public final void initListener(Context ctx) {
        boolean flag = ((Boolean) FlagProvider.getFlags().get(mt.Y8)).booleanValue();
        if (flag && this.listener != null) {
            ku1 listener = this.listener;
            Runnable task = new ListenerCallback(this, ctx);
            ju1 mode = ju1.r;
            listener.h(task, mode);
        }
    }

    public final void openUrl(Context ctx, String url, String uuid) {
        AppContext.getCore();
        // The base URL comes from flag mt.B4, and the result is opened through AdSettings.openUri
        // rather than being fetched.
        String base = (String) FlagProvider.getFlags().get(mt.B4);
        Uri uri = buildUrl(ctx, base, url, uuid);
        AdSettings.openUri(ctx, uri);
    }

    /**
     * Builds on the mt.E4 base URL and appends a fourth query parameter carrying uuid. It then
     * hands both the original url and the full tracking URL to AdSettings.openUrlExternal.
     */
    public final void trackAndOpen(Context ctx, String url, String uuid, String did) {
        String base = (String) FlagProvider.getFlags().get(mt.E4);
        Uri uri = buildUrl(ctx, base, did, url);
        Uri.Builder builder = uri.buildUpon();
        builder.appendQueryParameter(NPStringFog.decode(""), uuid);
        AppContext.getCore();
        AdSettings.openUrlExternal(ctx, url, builder.build().toString());
    }

    /**
     * The in-memory value is always updated. It is saved to preferences and forwarded to the
     * listener only when flag mt.Y8 is true. All of this runs under the lock, so isLimitAdTracking
     * never sees the field updated while the forwarding is still in progress.
     */
    public final void setLimitAdTracking(boolean limit) {
        synchronized (this.lock) {
            this.limitAdTracking = limit;
            boolean flag = ((Boolean) FlagProvider.getFlags().get(mt.Y8)).booleanValue();
            if (flag) {
                AppContext.getServices().getPreferences().setLimitTracking(limit);
                if (this.listener != null) {
                    this.listener.k(limit);
                }
            }
        }
    }

    public final void setListener(ku1 listener) {
        this.listener = listener;
    }

    public final void setAdsEnabled(boolean enabled) {
        synchronized (this.lock) {
            this.adsEnabled = enabled;
        }
    }

    /**
     * Requires an Activity context; any other context is reported and nothing is shown. The dialog
     * itself is built and shown later on the AdSettings.handler thread, not on the caller's
     * thread.
     */
    protected final void showDialog(Context ctx, String message, boolean isError, boolean useMainThread) {
        if (!(ctx instanceof Activity)) {
            nh0.f(NPStringFog.decode(""));
            return;
        }
        Runnable task = new DialogRunnable(this, ctx, message, isError, useMainThread);
        AdSettings.handler.post(task);
    }

    /**
     * Fetches the mt.D4 URL. An empty or null reply, or a body that is not a JSON object, returns
     * false and leaves every stored value untouched. Otherwise one field is compared with a fixed
     * value, and the result becomes the new limit-tracking state and the return value.
     */
    public final boolean checkOptOut(Context ctx, String base, String uuid) {
        String url = (String) FlagProvider.getFlags().get(mt.D4);
        Uri uri = buildUrl(ctx, url, base, uuid);
        String result = fetchWithTimeout(ctx, uri.toString(), uuid);
        if (TextUtils.isEmpty(result)) {
            nh0.b(NPStringFog.decode(""));
            return false;
        }
        // Trimming removes surrounding whitespace before parsing, so a reply such as " {...}\n"
        // still parses.
        String trimmed = result.trim();
        String field;

        try {
            JSONObject json = new JSONObject(trimmed);
            field = json.optString(NPStringFog.decode(""));
        } catch (JSONException e) {
            nh0.h(NPStringFog.decode(""), e);
            return false;
        }

        boolean optOut = NPStringFog.decode("").equals(field);
        setLimitAdTracking(optOut);

        boolean flag = ((Boolean) FlagProvider.getFlags().get(mt.Y8)).booleanValue();
        if (flag) {
            // When opted out, the stored status is the base argument; in every other case it is a
            // fixed value.
            AppContext.getServices().getPreferences().setStatus(optOut ? base : NPStringFog.decode(""));
        }

        return optOut;
    }

    /**
     * Fetches the mt.C4 URL and returns true only when the reply parses as a JSON object. One
     * field becomes lastResponse and another becomes status. optString yields an empty string for
     * a missing field, so an absent field still counts as success.
     */
    final boolean fetchAndStore(Context ctx, String base, String uuid) {
        String url = (String) FlagProvider.getFlags().get(mt.C4);
        Uri uri = buildUrl(ctx, url, base, uuid);
        String response = fetchWithTimeout(ctx, uri.toString(), uuid);
        if (TextUtils.isEmpty(response)) {
            nh0.b(NPStringFog.decode(""));
            return false;
        }
        String trimmed = response.trim();
        String result;

        try {
            JSONObject json = new JSONObject(trimmed);
            result = json.optString(NPStringFog.decode(""));
            // The status field is replaced even when flag mt.Y8 is off. In that case the
            // limit-tracking state and the preferences are left unchanged, unlike checkOptOut,
            // which always updates the limit-tracking state.
            this.status = json.optString(NPStringFog.decode(""));
            boolean flag = ((Boolean) FlagProvider.getFlags().get(mt.Y8)).booleanValue();
            if (flag) {
                // Either of two fixed status values counts as an opt-out.
                boolean optOut = NPStringFog.decode("").equals(this.status) || NPStringFog.decode("").equals(this.status);
                setLimitAdTracking(optOut);
                AppContext.getServices().getPreferences().setStatus(optOut ? base : NPStringFog.decode(""));
            }
        } catch (JSONException e) {
            nh0.h(NPStringFog.decode(""), e);
            return false;
        }

        // lastResponse is replaced only after a successful parse, so a failed or timed-out fetch
        // keeps the previous response.
        synchronized (this.lock) {
            this.lastResponse = result;
            return true;
        }
    }

    public final boolean isLimitAdTracking() {
        synchronized (this.lock) {
            return this.limitAdTracking;
        }
    }

    public final boolean isAdsEnabled() {
        synchronized (this.lock) {
            return this.adsEnabled;
        }
    }

    /**
     * Returns false for a null or empty uuid, or when ads are disabled. Otherwise it calls
     * trackAndOpen with the arguments in the same order and returns true, without waiting for the
     * open to finish.
     */
    public final boolean sendIfEnabled(Context ctx, String url, String uuid, String did) {
        if (TextUtils.isEmpty(uuid)) {
            return false;
        }
        if (isAdsEnabled()) {
            nh0.b(NPStringFog.decode(""));
            trackAndOpen(ctx, url, uuid, did);
            return true;
        }
        return false;
    }
}
