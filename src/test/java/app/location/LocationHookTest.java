/*
 * Tests LocationHook. The set of method hooks it registers depends on SDK_INT. install places its
 * proxy inside the LocationManager. Individual hooks rewrite call arguments: package names,
 * request flags, work sources and geocoder parameters. Other hooks cache the last location in
 * LocationCache or register listeners with LocationTracker. registered() collects hooks by
 * overriding addHook, and tests pick hooks by index in registration order. Reordering
 * registrations in LocationHook therefore shifts every index used here.
 */
package app.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.location.GnssStatus;
import android.location.ILocationListener;
import android.location.ILocationManager;
import android.location.LastLocationRequest;
import android.location.Location;
import android.location.LocationManager;
import android.location.LocationRequest;
import android.os.Build;
import android.os.IRemoteCallback;
import android.os.RemoteException;
import android.os.WorkSource;

import com.welrovex.chaos.os.CRuntime;

import g4.LocationCache;
import hook.MethodHook;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import mirror.RefConstructor;
import mirror.RefMethod;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import ye.LocaleFields;
import ye.ServiceManagerFields;

@RunWith(RobolectricTestRunner.class)
public class LocationHookTest {

    /**
     * Static and cleared on each registered() call, so only the latest registration is returned,
     * as a copy.
     */
    static final List<MethodHook> hooks = new ArrayList<>();

    /** The hooks LocationHook registers, in their order (the names they go under are all ""). */
    static List<MethodHook> registered() {
        hooks.clear();
        // No method is called after construction, so every addHook call happens while the
        // constructor runs.
        new LocationHook() {
            @Override
            public void addHook(String name, MethodHook hook) {
                hooks.add(hook);
            }
        };
        return new ArrayList<>(hooks);
    }

    /** An original location service that answers {@code answer}, or throws where it is null. */
    static ILocationManager service(Location answer) {
        // Every call returns answer when the method returns Location and null otherwise. When
        // answer is null, every call throws RemoteException, which imitates a failed remote call.
        return (ILocationManager) Proxy.newProxyInstance(ILocationManager.class.getClassLoader(),
                new Class<?>[]{ILocationManager.class}, (p, m, a) -> {
                    if (answer == null) throw new RemoteException();
                    return m.getReturnType() == Location.class ? answer : null;
                });
    }

    static Method method(String name) {
        // Returns the first method with that name; overloads are not told apart.
        for (Method m : ILocationManager.class.getMethods()) if (m.getName().equals(name)) return m;
        throw new AssertionError(name);
    }

    /** Has the runtime serve the package the hidden string names ("" here), and find the location manager by "". */
    static void serveHiddenPackage() {
        Application app = RuntimeEnvironment.getApplication();
        CRuntime.context = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "";
            }

            @Override
            public Object getSystemService(String name) {
                // A lookup by "" is mapped to LOCATION_SERVICE, so the hidden name resolves to the
                // real LocationManager. Any other name passes through unchanged.
                return app.getSystemService(name.isEmpty() ? Context.LOCATION_SERVICE : name);
            }
        };
    }

    @Test
    public void startInstallsTheProxyWhereTheLocationManagerKeepsItsService() {
        // The proxy exists before install is called.
        assertTrue(LocationHook.instance.getProxy() instanceof ILocationManager);
        serveHiddenPackage();
        LocationHook.install();
        Object manager = CRuntime.context.getSystemService("");
        assertTrue(manager instanceof LocationManager);
        // After install, the manager's mService field holds the proxy, so calls made through
        // LocationManager pass through the hooks.
        assertSame(LocationHook.instance.getProxy(), ServiceManagerFields.mService.get(manager));
    }

    @Test
    public void hooksFollowThePlatformVersion() {
        List<String> t = new ArrayList<>();
        for (MethodHook hook : registered()) t.add(hook.getTag());
        List<String> r = new ArrayList<>();
        // SDK_INT is forced to R only for the second registration. The finally block puts 35 back
        // so later tests see it.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.R);
        try {
            for (MethodHook hook : registered()) r.add(hook.getTag());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
        // At 35 there is a LocaleFourthHook and no ProviderHook. At R, ProviderHook and AppOpsHook
        // appear and LocaleSixthHook does not.
        assertTrue(t.contains("LocaleFourthHook") && !t.contains("ProviderHook"));
        assertTrue(r.contains("ProviderHook") && r.contains("AppOpsHook") && !r.contains("LocaleSixthHook"));
    }

    @Test
    public void lastLocationIsCachedAndAFailedCallGivesNull() throws Throwable {
        MethodHook lastLocation = registered().get(0);
        Location fix = new Location("gps");
        LastLocationRequest request = new LastLocationRequest.Builder()
                .setHiddenFromAppOps(true).setLocationSettingsIgnored(true).build();
        // Provider, request, calling package at index 2, then a null.
        Object[] args = {"gps", request, "guest", null};
        // On success the hook returns the service's fix, stores it in LocationCache, clears both
        // request flags and replaces index 2 with the host package.
        assertSame(fix, lastLocation.call(service(fix), method("getLastLocation"), args));
        assertSame(fix, LocationCache.getInstance().getLocation());
        assertFalse(request.isHiddenFromAppOps() || request.isLocationSettingsIgnored());
        assertEquals(CRuntime.hostContext.getPackageName(), args[2]);
        // A throwing service gives null instead of an exception, and the cache keeps the earlier
        // fix.
        assertNull(lastLocation.call(service(null), method("getLastLocation"), args));
        assertSame(fix, LocationCache.getInstance().getLocation());
    }

    @Test
    public void listenersGetTheCachedLocationUntilRemovedAndClientsAreRecorded() throws Throwable {
        List<MethodHook> hooks = registered();
        serveHiddenPackage();
        List<Location> got = new ArrayList<>();
        ILocationListener listener = new ILocationListener.Default() {
            @Override
            public void onLocationChanged(List<Location> locations, IRemoteCallback callback) {
                got.addAll(locations);
            }
        };
        Location fix = new Location("gps");
        // Seeds the cache so a new listener can be handed a location at once.
        LocationCache.getInstance().updateLocation(fix);
        Object[] register = {"gps", new LocationRequest.Builder(1000).build(), listener, "", null, "id"};
        // Hook 15 registers the listener found at index 2 of the register arguments. Hook 16 then
        // delivers the cached fix to it exactly once.
        hooks.get(15).beforeCall(null, null, register);
        hooks.get(16).beforeCall(null, null, new Object[0]);
        assertEquals(List.of(fix), got);
        // Hook 17 removes the listener, so a later dispatchLocation adds nothing and the count
        // stays at 1.
        hooks.get(17).beforeCall(null, null, new Object[]{listener});
        LocationTracker.getInstance().dispatchLocation();
        assertEquals(1, got.size());

        // Builds an instance of the client type named by ServiceManagerFields.ClientFields.TYPE,
        // passing a direct executor, the runtime context and an empty GNSS callback.
        Object client = ReflectionHelpers.callConstructor(ServiceManagerFields.ClientFields.TYPE,
                ClassParameter.from(Executor.class, (Executor) Runnable::run),
                ClassParameter.from(Context.class, CRuntime.context),
                ClassParameter.from(GnssStatus.Callback.class, new GnssStatus.Callback() { }));
        // Hook 6 records the client in PackageRegistry.clients and rewrites its mPackageName to
        // the host package.
        hooks.get(6).call(service(fix), method("registerGnssStatusCallback"), new Object[]{client, "", null, "id"});
        assertTrue(PackageRegistry.clients.containsKey(client));
        assertEquals(CRuntime.hostContext.getPackageName(), ServiceManagerFields.ClientFields.mPackageName.get(client));
    }

    /** Stands in for the platform's geocoding parameters, which Android 15 no longer has. */
    public static class Params {
        /**
         * Kept visible so the test can check which context and locale each rebuilt object got.
         */
        final Context context;
        final Locale locale;

        public Params(Context context, Locale locale) {
            this.context = context;
            this.locale = locale;
        }

        public Locale getLocale() {
            return locale;
        }
    }

    @Test
    public void requestsLoseTheirWorkSourceAndLocalesAreRebuiltForTheRuntime() {
        List<MethodHook> hooks = registered();
        LocationRequest request = new LocationRequest.Builder(1000)
                .setWorkSource(new WorkSource(1000)).setHiddenFromAppOps(true).build();
        Object[] args = {"gps", request, null, "guest", null, "id"};
        // Hook 12 empties the work source, clears hiddenFromAppOps and puts the host package at
        // index 3.
        hooks.get(12).beforeCall(null, null, args);
        assertTrue(request.getWorkSource().isEmpty());
        assertFalse(request.isHiddenFromAppOps());
        assertEquals(CRuntime.hostContext.getPackageName(), args[3]);

        // The LocaleFields mirrors are static. They are saved, pointed at Params, and restored in
        // finally so other tests see the real type.
        Class<?> type = LocaleFields.TYPE;
        RefMethod getLocale = LocaleFields.getLocale;
        RefConstructor ctor = LocaleFields.ctor;
        LocaleFields.TYPE = Params.class;
        LocaleFields.getLocale = RefMethod.of(Params.class.getName(), "getLocale");
        LocaleFields.ctor = RefConstructor.of(Params.class.getName(), Context.class, Locale.class);
        try {
            // The params sit at index 3 in the fourth-style arguments and at index 6 in the
            // sixth-style ones. Each hook swaps in a new Params built from CRuntime.context and
            // the locale read through getLocale.
            Object[] fourth = {0, 0, 1, new Params(null, Locale.FRANCE), null};
            Object[] sixth = {"", 0, 0, 0, 0, 1, new Params(null, Locale.GERMANY), null};
            hooks.get(19).beforeCall(null, null, fourth);
            hooks.get(20).beforeCall(null, null, sixth);
            assertSame(CRuntime.context, ((Params) fourth[3]).context);
            assertEquals(Locale.FRANCE, ((Params) fourth[3]).locale);
            assertSame(CRuntime.context, ((Params) sixth[6]).context);
            assertEquals(Locale.GERMANY, ((Params) sixth[6]).locale);
        } finally {
            LocaleFields.TYPE = type;
            LocaleFields.getLocale = getLocale;
            LocaleFields.ctor = ctor;
        }
    }
}
