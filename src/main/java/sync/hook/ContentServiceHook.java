/*
 * Intercepts calls on the platform content service interface and redirects sync and
 * content-observer operations to VirtualSyncManager. install() creates the static instance and,
 * when the mirror reference to ContentResolver's cached service field exists, puts the instance's
 * proxy in that field. registerHooks then binds each intercepted method to a handler class. Each
 * account-scoped handler first asks VirtualAccountManager whether it knows the account: if it
 * does, the handler answers from VirtualSyncManager, and if not, it defers to the base MethodHook
 * behaviour. Observer registration, status observers, adapter types, settings and master-sync
 * calls go to VirtualSyncManager with no account check.
 */
package sync.hook;

import android.accounts.Account;
import android.content.ISyncStatusObserver;
import android.content.SyncRequest;
import android.database.IContentObserver;
import android.net.Uri;
import android.os.Bundle;

import java.lang.reflect.Method;
import java.util.Arrays;

import obfuse.NPStringFog;

import compat.FeatureFlags;

import hook.HookManager;
import hook.MethodHook;
import hook.ReturnValueHook;

import server.VirtualAccountManager;
import server.VirtualSyncManager;

public class ContentServiceHook extends HookManager {

    /**
     * Holds the hook created by the most recent install() call; its getProxy() result is what goes
     * into the resolver's cached service field.
     */
    static ContentServiceHook instance;

    public ContentServiceHook() {
        // Hands the mirror reference to the stub's asInterface method and a service key to the
        // HookManager base.
        super(mirror.ContentServiceStubRef.asInterface, NPStringFog.decode(""));
    }

    /**
     * Looked up on every call instead of cached, so each handler uses whatever
     * VirtualSyncManager.get() returns at that moment.
     */
    static VirtualSyncManager getSyncImpl() {
        return VirtualSyncManager.get();
    }

    public static void install() {
        instance = new ContentServiceHook();
        // The mirror field reference may be null; the instance is still created then, but
        // ContentResolver keeps its existing service. Calling set with a null receiver writes the
        // static field.
        if (mirror.ContentResolverRef.sContentService != null) {
            mirror.ContentResolverRef.sContentService.set(null, instance.getProxy());
        }
    }

    @Override
    public String getServiceName() {
        return NPStringFog.decode("");
    }

    @Override
    public void registerHooks() {
        addHook(NPStringFog.decode(""), new UnregisterContentObserver());
        addHook(NPStringFog.decode(""), new NotifyChange());
        addHook(NPStringFog.decode(""), new GetIsSyncPending());
        addHook(NPStringFog.decode(""), new GetIsSyncPending());
        addHook(NPStringFog.decode(""), new SetSyncAutomatically());
        addHook(NPStringFog.decode(""), new SetSyncAutomatically());
        addHook(NPStringFog.decode(""), new GetIsSyncActive());
        addHook(NPStringFog.decode(""), new AddPeriodicSync());
        addHook(NPStringFog.decode(""), new SetSyncExtras());
        addHook(NPStringFog.decode(""), new GetSyncAutomatically());
        addHook(NPStringFog.decode(""), new GetSyncAutomatically());
        addHook(NPStringFog.decode(""), new SetIsSyncable());
        addHook(NPStringFog.decode(""), new GetPeriodicSyncs());
        addHook(NPStringFog.decode(""), new GetMasterSyncAutomatically());
        addHook(NPStringFog.decode(""), new GetMasterSyncAutomatically());
        addHook(NPStringFog.decode(""), new GetIsSyncable());
        addHook(NPStringFog.decode(""), new GetIsSyncable());
        addHook(NPStringFog.decode(""), new AddStatusObserver());
        addHook(NPStringFog.decode(""), new RemoveStatusObserver());
        addHook(NPStringFog.decode(""), new SetMasterSyncAutomatically());
        addHook(NPStringFog.decode(""), new SetMasterSyncAutomatically());
        addHook(NPStringFog.decode(""), new GetSyncSettings());
        addHook(NPStringFog.decode(""), new GetSyncSettings());
        addHook(NPStringFog.decode(""), new GetSyncAdapterTypes());
        // These two methods are bound to ReturnValueHook instances built with null rather than to
        // a VirtualSyncManager handler.
        addHook(NPStringFog.decode(""), new ReturnValueHook(null));
        addHook(NPStringFog.decode(""), new ReturnValueHook(null));
        addHook(NPStringFog.decode(""), new RegisterContentObserver());
        addHook(NPStringFog.decode(""), new CancelSync());
        addHook(NPStringFog.decode(""), new CancelSync());
        addHook(NPStringFog.decode(""), new CancelSyncRequest());
        addHook(NPStringFog.decode(""), new ScheduleSync());
        addHook(NPStringFog.decode(""), new ScheduleSync());
        addHook(NPStringFog.decode(""), new RequestSync());
    }

    /**
     * Registers the observer only with VirtualSyncManager and returns true after setting a null
     * result; unlike the account-scoped handlers, it never calls super.beforeCall.
     */
    private static class RegisterContentObserver extends MethodHook {
        @Override
        public boolean beforeCall(Object who, Method method, Object[] args) {

            // The first argument is either a single Uri or an array of them; only the first one is used
            Object uriObj = args[0];
            Uri mUri;
            // An empty Uri array leaves mUri null, and that null is passed on to
            // registerContentObserver unchanged.
            if (uriObj instanceof Uri[]) {
                Uri[] mUris = (Uri[]) uriObj;
                mUri = mUris != null && mUris.length > 0 ? mUris[0] : null;
            } else {
                mUri = (Uri) uriObj;
            }

            IContentObserver mObserver = (IContentObserver) args[1];
            // These casts unbox the arguments, so a null or differently typed value throws here,
            // before anything is registered.
            boolean notifyForDescendants = (Boolean) args[2];

            // The fourth argument is an int on newer platforms and a boolean before
            int mFlags;
            if (FeatureFlags.usesNewContentServiceApi()) {
                mFlags = (Integer) args[3];
            } else {
                // The older boolean is mapped to 1 for true and 0 for false, so VirtualSyncManager
                // receives an int flag on either API.
                mFlags = ((boolean) args[3]) ? 1 : 0;
            }
            int mUserId = (Integer) args[4];
            getSyncImpl().registerContentObserver(mUri, mObserver, notifyForDescendants, mFlags, mUserId);
            setResult(null);
            return true;
        }
    }

    /**
     * Answers for the package named in the first argument, with no account gate.
     */
    private static class GetSyncAdapterTypes extends MethodHook {
        @Override
        public boolean beforeCall(Object who, Method method, Object[] args) {
            String pkg = (String) args[0];
            setResult(getSyncImpl().getSyncAdapterTypes(pkg));
            return true;
        }
    }

    private static class GetSyncSettings extends MethodHook {
        @Override
        public boolean beforeCall(Object who, Method method, Object[] args) {
            setResult(getSyncImpl().getSyncSettings());
            return true;
        }
    }

    private static class SetMasterSyncAutomatically extends MethodHook {
        @Override
        public boolean beforeCall(Object who, Method method, Object[] args) {
            // Passed to VirtualSyncManager with no account check, unlike the per-account setters
            // further down.
            boolean enable = (Boolean) args[0];
            getSyncImpl().setMasterSyncAutomatically(enable);
            setResult(null);
            return true;
        }
    }

    private static class RemoveStatusObserver extends MethodHook {
        @Override
        public boolean beforeCall(Object who, Method method, Object[] args) {
            ISyncStatusObserver callback = (ISyncStatusObserver) args[0];
            getSyncImpl().removeStatusObserver(callback);
            setResult(null);
            return true;
        }
    }

    private static class AddStatusObserver extends MethodHook {
        @Override
        public boolean beforeCall(Object who, Method method, Object[] args) {
            // The mask comes first and the callback second; RemoveStatusObserver takes only the
            // callback, at index 0.
            int mask = (Integer) args[0];
            ISyncStatusObserver callback = (ISyncStatusObserver) args[1];
            getSyncImpl().addStatusObserver(mask, callback);
            setResult(null);
            return true;
        }
    }

    private static class GetIsSyncable extends MethodHook {
        @Override
        public boolean beforeCall(Object who, Method method, Object[] args) {
            Account account = (Account) args[0];
            String syncProvider = (String) args[1];
            // Only accounts that VirtualAccountManager reports as known are answered virtually.
            // For any other account, the value returned by super.beforeCall is used unchanged.
            if (VirtualAccountManager.get().hasAccount(account)) {
                setResult(getSyncImpl().getIsSyncable(account, syncProvider));
                return true;
            }
            return super.beforeCall(who, method, args);
        }
    }

    private static class GetMasterSyncAutomatically extends MethodHook {
        @Override
        public boolean beforeCall(Object who, Method method, Object[] args) {
            setResult(getSyncImpl().getMasterSyncAutomatically());
            return true;
        }
    }

    private static class GetPeriodicSyncs extends MethodHook {
        @Override
        public boolean beforeCall(Object who, Method method, Object[] args) {
            Account account = (Account) args[0];
            String authority = (String) args[1];
            // Uses the same account gate as GetIsSyncable, so periodic syncs of unknown accounts
            // are left to the base path.
            if (VirtualAccountManager.get().hasAccount(account)) {
                setResult(getSyncImpl().getPeriodicSyncs(account, authority));
                return true;
            }
            return super.beforeCall(who, method, args);
        }
    }

    private static class SetIsSyncable extends MethodHook {
        @Override
        public boolean beforeCall(Object who, Method method, Object[] args) {
            Account account = (Account) args[0];
            String authority = (String) args[1];
            // syncable arrives as an int, not a boolean, and is forwarded exactly as received.
            int syncable = (Integer) args[2];
            if (VirtualAccountManager.get().hasAccount(account)) {
                getSyncImpl().setIsSyncable(account, authority, syncable);
                setResult(null);
                return true;
            }
            return super.beforeCall(who, method, args);
        }
    }

    private static class GetSyncAutomatically extends MethodHook {
        @Override
        public boolean beforeCall(Object who, Method method, Object[] args) {
            Account account = (Account) args[0];
            String authority = (String) args[1];
            if (VirtualAccountManager.get().hasAccount(account)) {
                setResult(getSyncImpl().getSyncAutomatically(account, authority));
                return true;
            }
            return super.beforeCall(who, method, args);
        }
    }

    private static class SetSyncExtras extends MethodHook {
        @Override
        public boolean beforeCall(Object who, Method method, Object[] args) {
            Account account = (Account) args[0];
            String providerName = (String) args[1];
            Bundle extras = (Bundle) args[2];
            if (VirtualAccountManager.get().hasAccount(account)) {
                getSyncImpl().setSyncExtras(account, providerName, extras);
                setResult(null);
                return true;
            }
            return super.beforeCall(who, method, args);
        }
    }

    private static class AddPeriodicSync extends MethodHook {
        @Override
        public boolean beforeCall(Object who, Method method, Object[] args) {
            Account account = (Account) args[0];
            String providerName = (String) args[1];
            Bundle extras = (Bundle) args[2];
            // pollFrequency must arrive boxed as a Long; an Integer would throw ClassCastException
            // here, before the account check runs.
            long pollFrequency = (Long) args[3];
            if (VirtualAccountManager.get().hasAccount(account)) {
                getSyncImpl().addPeriodicSync(account, providerName, extras, pollFrequency);
                setResult(null);
                return true;
            }
            return super.beforeCall(who, method, args);
        }
    }

    private static class GetIsSyncActive extends MethodHook {
        @Override
        public boolean beforeCall(Object who, Method method, Object[] args) {
            Account account = (Account) args[0];
            String authority = (String) args[1];
            if (VirtualAccountManager.get().hasAccount(account)) {
                setResult(getSyncImpl().getIsSyncActive(account, authority));
                return true;
            }
            return super.beforeCall(who, method, args);
        }
    }

    private static class SetSyncAutomatically extends MethodHook {
        @Override
        public boolean beforeCall(Object who, Method method, Object[] args) {
            Account account = (Account) args[0];
            String providerName = (String) args[1];
            boolean sync = (Boolean) args[2];
            if (VirtualAccountManager.get().hasAccount(account)) {
                getSyncImpl().setSyncAutomatically(account, providerName, sync);
                setResult(null);
                return true;
            }
            return super.beforeCall(who, method, args);
        }
    }

    private static class GetIsSyncPending extends MethodHook {
        @Override
        public boolean beforeCall(Object who, Method method, Object[] args) {
            Account account = (Account) args[0];
            String authority = (String) args[1];
            if (VirtualAccountManager.get().hasAccount(account)) {
                setResult(getSyncImpl().getIsSyncPending(account, authority));
                return true;
            }
            return super.beforeCall(who, method, args);
        }
    }

    private static class CancelSyncRequest extends MethodHook {
        @Override
        public boolean beforeCall(Object who, Method method, Object[] args) {
            SyncRequest request = (SyncRequest) args[0];
            // This call has no account argument, so the account is read from the request object
            // through the mirror field reference.
            Account account = mirror.SyncRequestRef.mAccountToSync.get(request);
            if (VirtualAccountManager.get().hasAccount(account)) {
                getSyncImpl().cancelSyncRequest(request);
                setResult(null);
                return true;
            }
            return super.beforeCall(who, method, args);
        }
    }

    private static class CancelSync extends MethodHook {
        @Override
        public boolean beforeCall(Object who, Method method, Object[] args) {
            Account account = (Account) args[0];
            String authority = (String) args[1];
            if (VirtualAccountManager.get().hasAccount(account)) {
                getSyncImpl().cancelSync(account, authority);
                setResult(null);
                return true;
            }
            return super.beforeCall(who, method, args);
        }
    }

    private static class ScheduleSync extends MethodHook {
        @Override
        public boolean beforeCall(Object who, Method method, Object[] args) {

            SyncRequest request = (SyncRequest) args[0];
            Account account = mirror.SyncRequestRef.mAccountToSync.get(request);
            // A request with no account skips the virtual path entirely and goes straight to the
            // fallback below.
            if (account != null) {
                if (VirtualAccountManager.get().hasAccount(account)) {
                    getSyncImpl().scheduleSync(request);
                    setResult(null);
                    return true;
                }
            }

            // Only requests that were not handled virtually reach this point. On the flagged API
            // variant, their arguments go through replaceUserId with -1 before deferring.
            if (FeatureFlags.usesNewSyncApi()) {
                replaceUserId(args, -1);
            }

            return super.beforeCall(who, method, args);
        }
    }

    private static class RequestSync extends MethodHook {
        @Override
        public boolean beforeCall(Object who, Method method, Object[] args) {
            Account account = (Account) args[0];
            String authority = (String) args[1];
            Bundle extras = (Bundle) args[2];

            if (VirtualAccountManager.get().hasAccount(account)) {
                getSyncImpl().requestSync(account, authority, extras);
                // Here the value returned by setResult is returned directly, instead of a literal
                // true as in the other handlers.
                return setResult(null);
            }
            
            // When the call is not handled virtually on the flagged API variant, the fourth
            // argument is replaced with the host package name, so the deferred call carries that
            // package.
            if (FeatureFlags.usesNewSyncApi()) {
                args[3] = getHostPackageName();
            }

            Arrays.toString(args);
            return super.beforeCall(who, method, args);
        }
    }

    private static class UnregisterContentObserver extends MethodHook {
        @Override
        public boolean beforeCall(Object who, Method method, Object[] args) {
            IContentObserver mObserver = (IContentObserver) args[0];
            // The observer is removed from VirtualSyncManager, and the call still defers
            // afterwards, so both the virtual layer and the base path see the unregister.
            getSyncImpl().unregisterContentObserver(mObserver);
            return super.beforeCall(who, method, args);

        }
    }

    private static class NotifyChange extends MethodHook {
        @Override
        public boolean beforeCall(Object who, Method method, Object[] args) {
            // On the newer content-service API the fifth argument is overwritten before the other
            // arguments are read, so the deferred call receives the changed value.
            if (FeatureFlags.usesNewContentServiceApi()) {
                args[4] = 22;
            }

            Uri mUri = (Uri) args[0];
            boolean mSyncToNetwork = (Boolean) args[1];
            IContentObserver mObserver = (IContentObserver) args[2];
            int mUserId = (Integer) args[3];
            // The change reaches VirtualSyncManager first, and the base path still runs afterwards
            // with the same argument array.
            getSyncImpl().notifyChange(mUri, mSyncToNetwork, mObserver, mUserId);
                
            return super.beforeCall(who, method, args);
        }
    }
}
