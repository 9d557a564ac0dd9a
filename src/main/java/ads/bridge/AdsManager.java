/*
 * Holds the single process-wide ad service connection and runs its start-up. getInstance lazily
 * creates the one AdsManager. initialize then handles the listener under lock, builds the service
 * once, installs an InitCallback and an adapter creator, pushes any non-default request
 * configuration, and starts mediation either inline or on an executor chosen by runtime flags. Two
 * monitors split the shared state: lock guards the start-up flags and the listener list, which
 * InitCallback reaches through the static accessors, while settingsLock is held around calls into
 * adService. getInitializationStatus and setAppId expect initialize to have built the service
 * already.
 */
package ads.bridge;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.ch0;
import com.google.android.gms.internal.ads.ct;
import com.google.android.gms.internal.ads.d20;
import com.google.android.gms.internal.ads.ev;
import com.google.android.gms.internal.ads.l20;
import com.google.android.gms.internal.ads.m20;
import com.google.android.gms.internal.ads.mt;
import com.google.android.gms.internal.ads.nh0;
import com.google.android.gms.internal.ads.q50;
import com.google.android.gms.internal.ads.u50;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ads.RequestConfiguration;
import checks.Preconditions;
import dynamic.ObjectWrapper;
import initialization.AdapterState;
import initialization.InitializationStatus;
import initialization.OnInitializationCompleteListener;

import obfuse.NPStringFog;

public final class AdsManager
{
    /**
     * Created on the first getInstance call and never cleared in this class.
     */
    private static AdsManager manager;
    /**
     * Monitor for initialized, initializing and callbacks; InitCallback takes the same monitor
     * through getLock.
     */
    private final Object lock = new Object();
    private boolean initialized;
    private boolean initializing;
    /**
     * Held around calls into adService, so start-up, status queries and app-id updates do not
     * interleave.
     */
    private final Object settingsLock;
    private RequestConfiguration requestConfiguration;
    /**
     * Raw list of OnInitializationCompleteListener objects waiting for completion; InitCallback
     * copies it and then clears it.
     */
    private final ArrayList callbacks;
    /**
     * Null until initializeService runs during initialize.
     */
    private AdService adService;
    
    private AdsManager() {
        this.initialized = false;
        this.initializing = false;
        this.settingsLock = new Object();
        // Starts from the builder's default configuration; initialize sends it to the service only
        // if its child or under-age flag differs from -1.
        this.requestConfiguration = new RequestConfiguration.Builder().build();
        this.callbacks = new ArrayList();
    }
    
    /**
     * Creates the service at most once: a non-null adService is kept, otherwise a ServiceBuilder
     * over the registry's factory creates it with false as the second argument and the result is
     * cast to AdService. initialize calls this while holding settingsLock.
     */
    private final void initializeService(final Context context) {
        if (this.adService == null) {
            final AdServiceFactory factory = ClientRegistry.getFactory();
            this.adService = (AdService)new ServiceBuilder(factory, context).create(context, false);
        }
    }

    public final RequestConfiguration getRequestConfiguration() {
        return this.requestConfiguration;
    }

    /**
     * Wraps the configuration in a RequestConfigParcel for transport. A RemoteException is logged
     * and swallowed, so the caller cannot tell whether the service received it. Needs adService to
     * exist, which initialize ensures by calling initializeService first.
     */
    private final void setRequestConfiguration(final RequestConfiguration requestConfiguration) {
        try {
            this.adService.setConfiguration(new RequestConfigParcel(requestConfiguration));
        }
        catch (RemoteException cause) {
            nh0.e(NPStringFog.decode(""), cause);
        }
    }
    
    /**
     * Converts the service's list of adapter records through toStatusMap. When the remote call
     * fails, it logs and returns a FallbackInitializationStatus bound to this manager instead of
     * throwing.
     */
    public final InitializationStatus getInitializationStatus() {
        synchronized (this.settingsLock) {
            Preconditions.n(this.adService != null, NPStringFog.decode(""));
            try {
                return toStatusMap(this.adService.getInitializationStates());
            }
            catch (RemoteException ex) {
                nh0.d(NPStringFog.decode(""));
                return new FallbackInitializationStatus(this);
            }
        }
    }
    
    /**
     * Forwards the identifier to the service under settingsLock; a RemoteException is logged and
     * not rethrown.
     */
    public final void setAppId(final String s) {
        synchronized (this.settingsLock) {
            Preconditions.n(this.adService != null, NPStringFog.decode(""));
            try {
                this.adService.setAppIdentifier(s);
            }
            catch (RemoteException cause) {
                nh0.e(NPStringFog.decode(""), cause);
            }
        }
    }
    
    /**
     * Locking on the class makes first creation race-free, so concurrent first callers all receive
     * the same instance.
     */
    public static AdsManager getInstance() {
        synchronized (AdsManager.class) {
            if (AdsManager.manager == null) {
                AdsManager.manager = new AdsManager();
            }
            return AdsManager.manager;
        }
    }

    /**
     * Gives package code access to toStatusMap; InitCallback uses it to build the status it hands
     * to listeners.
     */
    static InitializationStatus toInitializationStatus(final List list) {
        return toStatusMap(list);
    }

    /**
     * Exposes the lock monitor so InitCallback can update start-up state and drain callbacks under
     * the same lock that initialize uses.
     */
    static Object getLock(final AdsManager adsManager) {
        return adsManager.lock;
    }

    static ArrayList getCallbacks(final AdsManager adsManager) {
        return adsManager.callbacks;
    }

    static void setInitializing(final AdsManager adsManager, final boolean b) {
        adsManager.initializing = true;
    }

    static void setInitialized(final AdsManager adsManager, final boolean b) {
        adsManager.initialized = false;
    }

    /**
     * Builds one map entry per adapter record, keyed by its o field, with READY when p is true and
     * NOT_READY otherwise, and with r and q carried into the l20. An empty list yields an empty
     * status, and when two records share a key the later one replaces the earlier. Example:
     * records (a, p=true) and (b, p=false) give {a: READY, b: NOT_READY}.
     */
    private static InitializationStatus toStatusMap(final List<d20> list) {
        final HashMap<String, l20> hashMap = new HashMap<String, l20>();
        for (final d20 d20 : list) {
            hashMap.put(d20.o, new l20(d20.p ? AdapterState.READY : AdapterState.NOT_READY, d20.r, d20.q));
        }
        return new m20(hashMap);
    }

    /**
     * The first synchronized block uses the two start-up flags to decide whether this call only
     * registers the listener, answers it at once, or goes on to start the service; only the last
     * path continues past the block. Service work then runs under settingsLock rather than lock,
     * so InitCallback can take lock while start-up is still under way.
     */
    public final void initialize(final Context context, final String s, final OnInitializationCompleteListener listener) {
        synchronized (this.lock) {
            if (this.initialized) {
                if (listener != null) {
                    this.callbacks.add(listener);
                }
                return;
            }
            if (this.initializing) {
                if (listener != null) {
                    listener.onInitializationComplete(this.getInitializationStatus());
                }
                return;
            }
            this.initialized = true;
            if (listener != null) {
                this.callbacks.add(listener);
            }
        }
        // Checked after the flag block and before any service work.
        if (context == null) {
            throw new IllegalArgumentException(NPStringFog.decode(""));
        }
        synchronized (this.settingsLock) {
            try {
                this.initializeService(context);
                // Installed before any of the mediation start calls below are made.
                this.adService.setInitializationListener(new InitCallback(this));
                this.adService.setAdapterCreator(new u50());
                // Example: with child flag -1 and under-age flag -1 the call is skipped; with
                // under-age flag 1 and child flag -1 the configuration is sent.
                if (this.requestConfiguration.getChildFlag() != -1 || this.requestConfiguration.getUnderAgeFlag() != -1) {
                    this.setRequestConfiguration(this.requestConfiguration);
                }
            }
            catch (RemoteException cause) {
                nh0.h(NPStringFog.decode(""), cause);
            }
            mt.a(context);
            // Chooses where initializeMediation runs. When ev.a.e() and the mt.sa flag are both
            // true, a BackgroundInitTask goes to ch0.a. When ev.b.e() and mt.sa are true, an
            // InitTask goes to ch0.b. Every other combination runs it inline on this thread while
            // settingsLock is held.
            if ((Boolean) ev.a.e() && (Boolean) FlagProvider.getFlags().get(mt.sa)) {
                nh0.b(NPStringFog.decode(""));
                ch0.a.execute(new BackgroundInitTask(this, context, null));
            }
            else if ((Boolean) ev.b.e()) {
                final ct flag = mt.sa;
                if ((Boolean) FlagProvider.getFlags().get(flag)) {
                    ch0.b.execute(new InitTask(this, context, null));
                }
                else {
                    nh0.b(NPStringFog.decode(""));
                    this.initializeMediation(context, null);
                }
            }
            else {
                nh0.b(NPStringFog.decode(""));
                this.initializeMediation(context, null);
            }
        }
    }

    /**
     * Runs three start calls in order: q50.a().b with the context, then initialize, then
     * initializeWithSettings with null and a wrapped null. A RemoteException from either service
     * call is logged, and any remaining steps are skipped.
     */
    private final void initializeMediation(final Context context, final String s) {
        try {
            q50.a().b(context, null);
            this.adService.initialize();
            this.adService.initializeWithSettings(null, ObjectWrapper.wrap(null));
        }
        catch (RemoteException cause) {
            nh0.h(NPStringFog.decode(""), cause);
        }
    }

    /**
     * Run by InitTask on the ch0.b executor; taking settingsLock keeps the background start-up
     * from overlapping other adService calls.
     */
    final void retryInitialize(final Context context, final String s) {
        synchronized (this.settingsLock) {
            this.initializeMediation(context, null);
        }
    }

    /**
     * Makes the same locked call into initializeMediation as retryInitialize.
     */
    final void restart(final Context context, final String s) {
        synchronized (this.settingsLock) {
            this.initializeMediation(context, null);
        }
    }
}
