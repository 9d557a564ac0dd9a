package app.location;

import android.annotation.SuppressLint;
import android.location.Location;
import android.location.LocationManager;
import android.os.WorkSource;

import com.welrovex.chaos.os.CRuntime;

import g4.LocationCache;

import java.lang.reflect.Method;

import obfuse.NPStringFog;

import hook.HookManager;
import hook.MethodHook;
import hook.ReturnValueHook;
import hook.ValueHook;

import ye.LocaleFields;
import ye.LocationManagerStub;
import ye.LocationServiceFields;
import ye.ServiceManagerFields;
import ye.WorkSourceFields;

import j4.FeatureFlags;

public class LocationHook extends HookManager {

    static LocationHook instance;

    public static void install() {
        instance = new LocationHook();
        if (ServiceManagerFields.mService != null) {
            ServiceManagerFields.mService.set(CRuntime.context.getSystemService(NPStringFog.decode("")), instance.getProxy());
        }
    }

    public LocationHook() {
        super(LocationManagerStub.asInterface, NPStringFog.decode(""));
    }

    @Override
    public String getServiceName() {
        return NPStringFog.decode("");
    }

    @Override
    public void registerHooks() {
        addHook(NPStringFog.decode(""), new ValueHook(FeatureFlags.isAtLeastR() ? -2 : -1) {
            @Override
            public boolean beforeCall(Object who, Method method, Object[] args) {
                if (FeatureFlags.isAtLeastT()) {
                    if (LocationServiceFields.TYPE != null) {
                        Object request = args[1];
                        if (request != null && LocationServiceFields.TYPE.isAssignableFrom(request.getClass())) {
                            if (LocationServiceFields.mHiddenFromAppOps != null) {
                                LocationServiceFields.mHiddenFromAppOps.set(args[1], false);
                            }
                            if (LocationServiceFields.mAdasGnssBypass != null) {
                                LocationServiceFields.mAdasGnssBypass.set(args[1], false);
                            }
                            if (LocationServiceFields.mLocationSettingsIgnored != null) {
                                LocationServiceFields.mLocationSettingsIgnored.set(args[1], false);
                            }
                        }
                    }
                }
                return super.beforeCall(who, method, args);
            }

            @Override
            public synchronized Object call(Object who, Method method, Object[] args) throws Throwable {
                try {
                    Location location = (Location) super.call(who, method, args);
                    if (location != null) {
                        LocationCache.getInstance().updateLocation(location);
                    }
                    return location;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        });

        addHook(NPStringFog.decode(""), new ValueHook(FeatureFlags.isAtLeastR() ? -2 : -1));

        if (!FeatureFlags.isAtLeastT()) {
            addHook(NPStringFog.decode(""), new ProviderHook());

            addHook(NPStringFog.decode(""), new AppOpsHook());

            addHook(NPStringFog.decode(""), new MethodHook());

            if (!FeatureFlags.isAtLeastJellyBean()) {
                addHook(NPStringFog.decode(""), new MethodHook());

                addHook(NPStringFog.decode(""), new MethodHook());

                addHook(NPStringFog.decode(""), new MethodHook());
            }
        }

        if (FeatureFlags.isAtLeastIcs()) {
            if (!FeatureFlags.isAtLeastR()) {
                addHook(NPStringFog.decode(""), new MethodHook());
            }
            if (!FeatureFlags.isAtLeastQ()) {
                addHook(NPStringFog.decode(""), new ValueHook(1));
                addHook(NPStringFog.decode(""), new ValueHook(1));
                addHook(NPStringFog.decode(""), new MethodHook());
            }
            addHook(NPStringFog.decode(""), new ValueHook(2));
            addHook(NPStringFog.decode(""), new ReturnValueHook(null));
            addHook(NPStringFog.decode(""), new ValueHook(2));
            addHook(NPStringFog.decode(""), new ValueHook(2));
        }

        if (FeatureFlags.isAtLeastJellyBean()) {
            addHook(NPStringFog.decode(""), new PackageNameHook(1));
            addHook(NPStringFog.decode(""), new ValueHook(FeatureFlags.isAtLeastT() ? -3 : (FeatureFlags.isAtLeastR() ? -2 : -1)));
            addHook(NPStringFog.decode(""), new ValueHook(FeatureFlags.isAtLeastT() ? -3 : (FeatureFlags.isAtLeastR() ? -2 : -1)));
        }

        if (FeatureFlags.isAtLeastLollipop()) {
            addHook(NPStringFog.decode(""), new ValueHook(FeatureFlags.isAtLeastT() ? -3 : (FeatureFlags.isAtLeastR() ? -2 : -1)));
            if (!FeatureFlags.isAtLeastT()) {
                addHook(NPStringFog.decode(""), new ValueHook(FeatureFlags.isAtLeastR() ? -2 : -1));
                addHook(NPStringFog.decode(""), new MethodHook());
                addHook(NPStringFog.decode(""), new MethodHook());
            }
        }

        if (FeatureFlags.isAtLeastQ()) {
            addHook(NPStringFog.decode(""), new ReturnValueHook(null));
            addHook(NPStringFog.decode(""), new ReturnValueHook(null));
        }

        if (FeatureFlags.isAtLeastR()) {
            addHook(NPStringFog.decode(""), new ValueHook(FeatureFlags.isAtLeastT() ? 3 : 2) {
                @Override
                public boolean beforeCall(Object who, Method method, Object[] bundle) {
                    clearWorkSource(bundle, 1);
                    return super.beforeCall(who, method, bundle);
                }
            });

            addHook(NPStringFog.decode(""), new ValueHook(1) {
                @Override
                public boolean beforeCall(Object who, Method method, Object[] bundle) {
                    return super.beforeCall(who, method, bundle);
                }
            });

            addHook(NPStringFog.decode(""), new ValueHook(1));
        }

        if (FeatureFlags.isAtLeastT()) {
            addHook(NPStringFog.decode(""), new ValueHook(3) {
                @Override
                public Object afterCall(Object receiver, Method method, Object[] args, Object result) {
                    return super.afterCall(receiver, method, args, result);
                }

                @Override
                public boolean beforeCall(Object receiver, Method method, Object[] args) {
                    Object request = args[1];
                    Object listener = args[2];
                    if (listener != null && request != null && NPStringFog.decode("").equals(getCallingPackage())) {
                        LocationTracker.getInstance().addListener(listener, request);
                    }
                    clearWorkSource(args, 1);
                    return super.beforeCall(receiver, method, args);
                }
            });

            addHook(NPStringFog.decode(""), new MethodHook() {
                long lastFix = 0;

                // Feeds the host's last known location into the cache, at most once every 3 seconds
                @Override
                @SuppressLint("MissingPermission")
                public boolean beforeCall(Object receiver, Method method, Object[] args) {
                    if (FeatureFlags.isAtLeastT()) {
                        if (NPStringFog.decode("").equals(getCallingPackage())) {
                            if (System.currentTimeMillis() - 3000 > lastFix) {
                                try {
                                    LocationManager man = (LocationManager) getContext().getSystemService(NPStringFog.decode(""));
                                    Location lastKnown = man.getLastKnownLocation(NPStringFog.decode(""));
                                    if (lastKnown == null)
                                        lastKnown = man.getLastKnownLocation(NPStringFog.decode(""));
                                    if (lastKnown != null)
                                        LocationCache.getInstance().updateLocation(lastKnown);

                                    LocationTracker.getInstance().dispatchLocation();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                lastFix = System.currentTimeMillis();
                            }
                        }
                    }
                    return super.beforeCall(receiver, method, args);
                }
            });

            addHook(NPStringFog.decode(""), new MethodHook() {
                @Override
                public boolean beforeCall(Object receiver, Method method, Object[] args) {
                    LocationTracker.getInstance().removeListener(args[0]);
                    return super.beforeCall(receiver, method, args);
                }
            });

            addHook(NPStringFog.decode(""), new ValueHook(3) {
                @Override
                public boolean beforeCall(Object receiver, Method method, Object[] args) {
                    clearWorkSource(args, 1);
                    return super.beforeCall(receiver, method, args);
                }
            });

            addHook(NPStringFog.decode(""), new LocaleFourthHook());

            addHook(NPStringFog.decode(""), new LocaleSixthHook());
        }

        addHook(NPStringFog.decode(""), new SyncPassThroughHook());
        addHook(NPStringFog.decode(""), new SyncPassThroughHook());
        addHook(NPStringFog.decode(""), new PassThroughHook());
        addHook(NPStringFog.decode(""), new PassThroughHook());
        addHook(NPStringFog.decode(""), new ReturnValueHook(NPStringFog.decode("")));
        addHook(NPStringFog.decode(""), new ReturnValueHook(null));
    }

    // Rebuilds the locale argument at index 3 against the runtime context
    private class LocaleFourthHook extends MethodHook {
        @Override
        public boolean beforeCall(Object who, Method method, Object[] bundle) {
            if (LocaleFields.TYPE.isInstance(bundle[3])) {
                if (LocaleFields.getLocale != null) {
                    if (LocaleFields.ctor != null) {
                        Object locale = LocaleFields.getLocale.invoke(bundle[3]);
                        bundle[3] = LocaleFields.ctor.newInstance(CRuntime.context, locale);
                    }
                }
            }
            return super.beforeCall(who, method, bundle);
        }
    }

    // Rebuilds the locale argument at index 6 against the runtime context
    private class LocaleSixthHook extends MethodHook {
        @Override
        public boolean beforeCall(Object who, Method method, Object[] bundle) {
            if (LocaleFields.TYPE.isInstance(bundle[6])) {
                if (LocaleFields.getLocale != null) {
                    if (LocaleFields.ctor != null) {
                        Object locale = LocaleFields.getLocale.invoke(bundle[6]);
                        bundle[6] = LocaleFields.ctor.newInstance(CRuntime.context, locale);
                    }
                }
            }
            return super.beforeCall(who, method, bundle);
        }
    }

    private class ProviderHook extends MethodHook {
        @Override
        public boolean beforeCall(Object who, Method method, Object[] bundle) {
            clearWorkSource(bundle, 0);
            replacePackageArg(bundle, 3);
            return super.beforeCall(who, method, bundle);
        }

        @Override
        public synchronized Object call(Object who, Method method, Object[] args) throws Throwable {
            try {
                return super.call(who, method, args);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    private class AppOpsHook extends MethodHook {
        @Override
        public boolean beforeCall(Object who, Method method, Object[] args) {
            Object req = args[0];
            LocationTracker.getInstance().removeListener(req);
            if (!FeatureFlags.isAtLeastR()) {
                args[2] = getHostPackageName();
            }
            return super.beforeCall(who, method, args);
        }
    }

    static class PassThroughHook extends MethodHook {
        @Override
        public synchronized Object call(Object who, Method method, Object[] args) throws Throwable {
            return super.call(who, method, args);
        }
    }

    private class SyncPassThroughHook extends MethodHook {
        @Override
        public synchronized Object call(Object who, Method method, Object[] args) throws Throwable {
            return super.call(who, method, args);
        }
    }

    static class PackageNameHook extends ValueHook {
        public PackageNameHook(int base) {
            super(base);
        }
        @Override
        public synchronized Object call(Object who, Method method, Object[] args) throws Throwable {
            Object autor = args[0];
            Object ret = super.call(who, method, args);
            if (autor != null && NPStringFog.decode("").equals(getCallingPackage())) {
                if (FeatureFlags.isAtLeastT()) {
                    if (ServiceManagerFields.ClientFields.TYPE != null && ServiceManagerFields.ClientFields.TYPE.isInstance(autor)) {
                        if (ServiceManagerFields.ClientFields.mPackageName != null) {
                            ServiceManagerFields.ClientFields.mPackageName.set(autor, getHostPackageName());
                        }
                    }
                }
                PackageRegistry.register(autor);
                if (!FeatureFlags.isAtLeastT()) {
                    PackageRegistry.attach(autor, null);
                }
            }
            return ret;
        }
    }

    // Empties the work source and resets the app-ops flags of the request at the given index
    private static void clearWorkSource(Object[] bundle, int index) {
        if (bundle != null && bundle.length > index) {
            Object request = bundle[index];
            if (request != null && WorkSourceFields.TYPE != null && WorkSourceFields.TYPE.isAssignableFrom(request.getClass())) {
                if (WorkSourceFields.mWorkSource != null) {
                    WorkSource workSource = WorkSourceFields.mWorkSource.get(request);
                    if (workSource != null) {
                        workSource.clear();
                        WorkSourceFields.mWorkSource.set(request, workSource);
                    }
                    if (WorkSourceFields.mHideFromAppOps != null) {
                        WorkSourceFields.mHideFromAppOps.set(request, false);
                    }
                    if (WorkSourceFields.mLocationSettingsIgnored != null) {
                        WorkSourceFields.mLocationSettingsIgnored.set(request, false);
                    }
                }
            }
        }
    }
}
