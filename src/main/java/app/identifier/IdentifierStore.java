/*
 * Local identifier source backed by private shared preferences. It stores a random UUID together
 * with a last-use timestamp; the identifier expires a fixed time after that timestamp. Reads and
 * writes for getId run on one single-thread executor, so concurrent requests are serialized. A
 * scheduled checker on a separate thread clears the stored entries once per day when they have
 * expired. Every write uses a synchronous commit, and a failed commit becomes a StorageException
 * on the returned task.
 */
package app.identifier;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import appid.IdClient;
import appid.IdInfo;

import checks.Preconditions;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import obfuse.NPStringFog;

import tasks.Task;
import tasks.TaskCompletionSource;

import time.Clock;

public final class IdentifierStore implements IdClient {
    /**
     * Lazily created singleton, guarded by the synchronized getInstance.
     */
    private static IdClient instance;

    private final ExecutorService executor;
    private final Context context;

    private boolean started = false;

    private final ScheduledExecutorService scheduler;

    IdentifierStore(Context context) {
        this.scheduler = Executors.newSingleThreadScheduledExecutor();
        this.executor = Executors.newSingleThreadExecutor();
        this.context = context;

        if (!this.started) {
            // Runs the expiry check right away and then every 86,400 seconds (24 hours) on the
            // scheduler thread.
            this.scheduler.scheduleAtFixedRate(new ExpiryChecker(this), 0, 60 * 60 * 24, TimeUnit.SECONDS);
            this.started = true;
        }
    }

    /**
     * Static accessor that lets ExpiryChecker reach the store's context.
     */
    static Context getContext(IdentifierStore store) {
        return store.context;
    }

    static synchronized IdClient getInstance(Context context) {
        Preconditions.checkNotNull(context, NPStringFog.decode(""));

        if (instance == null) {
            // Uses the application context so the singleton does not hold on to the caller's
            // context; contexts passed on later calls are ignored.
            instance = new IdentifierStore(context.getApplicationContext());
        }

        return instance;
    }

    /**
     * Each removal is committed synchronously. A failed commit is only logged, so the periodic
     * checker never throws from here.
     */
    protected static final void clearStoredId(Context context) {
        if (!getPreferences(context).edit().remove(NPStringFog.decode("")).commit()) {
            Log.e(NPStringFog.decode(""), String.valueOf(context.getPackageName()).length() != 0 ? NPStringFog.decode("").concat(String.valueOf(context.getPackageName())) : new String(NPStringFog.decode("")));
        }

        if (!getPreferences(context).edit().remove(NPStringFog.decode("")).commit()) {
            Log.e(NPStringFog.decode(""), String.valueOf(context.getPackageName()).length() != 0 ? NPStringFog.decode("").concat(String.valueOf(context.getPackageName())) : new String(NPStringFog.decode("")));
        }
    }

    private static final SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(NPStringFog.decode(""), Context.MODE_PRIVATE);
    }

    /**
     * Records the current time as the last-use timestamp and throws when the commit fails, which
     * lets getId fail its task.
     */
    private static final void storeTimestamp(Context context) throws StorageException {
        SharedPreferences preferences = getPreferences(context);
        long time = Clock.getInstance().currentTimeMillis();

        if (!preferences.edit().putLong(NPStringFog.decode(""), time).commit()) {
            Log.e(NPStringFog.decode(""), String.valueOf(context.getPackageName()).length() != 0 ? NPStringFog.decode("").concat(String.valueOf(context.getPackageName())) : new String(NPStringFog.decode("")));
            throw new StorageException(NPStringFog.decode(""));
        }
    }

    @Override
    public final Task<IdInfo> getId() {
        final TaskCompletionSource<IdInfo> completionSource = new TaskCompletionSource<>();
        // The work runs off the caller's thread; the returned task completes when the lambda sets
        // a result or an exception.
        this.executor.execute(() -> {
            SharedPreferences preferences = getPreferences(context);
            String cachedId = preferences.getString(NPStringFog.decode(""), null);

            long expiry = this.getExpirationTime();
            // With no stored timestamp the expiry is -1, so any current time is greater and a new
            // UUID is generated even if an id string exists.
            if (cachedId == null || Clock.getInstance().currentTimeMillis() > expiry) {
                cachedId = UUID.randomUUID().toString();
                try {
                    if (!getPreferences(context).edit().putString(NPStringFog.decode(""), cachedId).commit()) {
                        Log.e(NPStringFog.decode(""), String.valueOf(context.getPackageName()).length() != 0 ? NPStringFog.decode("").concat(String.valueOf(context.getPackageName())) : new String(NPStringFog.decode("")));
                        throw new StorageException(NPStringFog.decode(""));
                    }

                    IdentifierStore.storeTimestamp(this.context);

                    SharedPreferences immediatePreferences = getPreferences(context);
                    long time = Clock.getInstance().currentTimeMillis();

                    if (!immediatePreferences.edit().putLong(NPStringFog.decode(""), time).commit()) {
                        Log.e(NPStringFog.decode(""), String.valueOf(context.getPackageName()).length() != 0 ? NPStringFog.decode("").concat(String.valueOf(context.getPackageName())) : new String(NPStringFog.decode("")));
                        throw new StorageException(NPStringFog.decode(""));
                    }
                } catch (StorageException exception) {
                    completionSource.setException(exception);
                    return;
                }
            } else {
                try {
                    // Using an id that has not expired refreshes its timestamp, so the 390-day
                    // window restarts from every use.
                    IdentifierStore.storeTimestamp(this.context);
                } catch (StorageException exception) {
                    completionSource.setException(exception);
                    return;
                }
            }

            // Every successful path returns the identifier with scope 1.
            completionSource.setResult(new IdInfo(cachedId, 1));
        });

        return completionSource.getTask();
    }

    /**
     * Example: a stored timestamp of 1,000 ms gives an expiry of 33,696,001,000 ms, which is 390
     * days later. When no timestamp is stored the method returns -1, and callers treat that value
     * specially.
     */
    protected final long getExpirationTime() {
        long timestamp = getPreferences(context).getLong(NPStringFog.decode(""), -1);
        if (timestamp != -1) {
            return timestamp + 33696000000L;
        }
        return -1;
    }
}
