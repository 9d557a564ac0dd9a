/*
 * Tests the content-service hooks by building each nested hook class of ContentServiceHook by
 * reflection and calling it against a proxy that plays the original service. The proxy logs every
 * call that reaches it into original and answers 7 for int methods, so a test can tell whether a
 * hook answered the call itself or passed it on. Accounts registered through virtualAccount count
 * as virtual: their sync settings and pending syncs must stay in VirtualSyncManager. Calls for
 * other accounts must reach the original, with the user id and calling package rewritten. Further
 * tests check observer routing and that the proxies were installed.
 */
package sync.hook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.IContentService;
import android.content.SyncRequest;
import android.database.IContentObserver;
import android.hardware.location.IContextHubService;
import android.net.Uri;
import android.os.Bundle;

import com.welrovex.chaos.os.CRuntime;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hook.MethodHook;
import mirror.ContentResolverRef;
import model.AccountRecord;
import server.VirtualAccountManager;
import server.VirtualSyncManager;
import server.VirtualSyncManagerTest.Observer;

@RunWith(RobolectricTestRunner.class)
public class ContentServiceHookTest {

    /** The calls in the forms the hooks read their arguments. */
    public interface Calls {
        int getIsSyncable(Account account, String authority);

        void setIsSyncable(Account account, String authority, int syncable);

        void syncAsUser(SyncRequest request, int userId, String callingPackage);

        void requestSync(Account account, String authority, Bundle extras, String callingPackage);

        /**
         * The declared parameter types serve only to find the Method by name; call hands its
         * arguments to the hook as given, which is how the observer test can pass a Uri[] where a
         * Uri is declared.
         */
        void registerContentObserver(Uri uri, IContentObserver observer, boolean descendants, int flags, int userId);

        void notifyChange(Uri uri, boolean syncToNetwork, IContentObserver observer, int userId, int flags);

        void unregisterContentObserver(IContentObserver observer);
    }

    /** What reached the original service: each call's name and arguments. */
    private final List<Object> original = new ArrayList<>();

    /**
     * Returns whatever the hook returns: its own answer, or the proxy's 7 or null when it
     * forwarded the call.
     */
    private Object call(String hookName, String methodName, Object... args) throws Throwable {
        // hookName must name a nested class of ContentServiceHook; otherwise Class.forName throws
        // ClassNotFoundException. The constructor is made accessible because the hook classes are
        // built here from outside their class.
        Constructor<?> constructor = Class.forName("sync.hook.ContentServiceHook$" + hookName).getDeclaredConstructor();
        constructor.setAccessible(true);
        // Calls has no overloads, so the first method with the name is the only one; a name
        // missing from Calls makes get throw NoSuchElementException.
        Method method = Arrays.stream(Calls.class.getMethods()).filter(m -> m.getName().equals(methodName))
                .findFirst().get();
        Object service = Proxy.newProxyInstance(Calls.class.getClassLoader(), new Class<?>[]{Calls.class},
                (proxy, m, a) -> {
                    // Each entry is the name followed by Arrays.toString of the arguments, e.g.
                    // getIsSyncable[<account>, auth]; the tests compare whole strings in this
                    // form.
                    original.add(m.getName() + Arrays.toString(a));
                    // 7 is neither the 1 the tests store nor the -1 the sync manager gives for an
                    // unknown account, so a 7 can only have come from this proxy.
                    return m.getReturnType() == int.class ? 7 : null;
                });
        return ((MethodHook) constructor.newInstance()).call(service, method, args);
    }

    /**
     * Registers the record for CRuntime.userId, so the hooks see an Account with the same name and
     * type as belonging to the virtual user.
     */
    private static Account virtualAccount(String name) {
        VirtualAccountManager.get().addRecord(CRuntime.userId, new AccountRecord(name, "virtual.type", false, 0));
        return new Account(name, "virtual.type");
    }

    @Test
    public void startInstallsTheContentServiceProxyIntoContentResolver() {
        assertTrue(ContentServiceHook.instance.getProxy() instanceof IContentService);
        // get(null) reads the static field, so it holds the same proxy object that getProxy
        // returns.
        assertSame(ContentServiceHook.instance.getProxy(), ContentResolverRef.sContentService.get(null));
    }

    @Test
    public void settingsOfVirtualAccountsStayInTheSyncManager_othersReachTheOriginal() throws Throwable {
        Account virtual = virtualAccount("settings");
        Account outside = new Account("outside", "system.type");

        // Null is the void result; the setting is kept only in the sync manager, as the empty
        // original list on the next lines shows.
        assertEquals(null, call("SetIsSyncable", "setIsSyncable", virtual, "auth", 1));
        assertEquals(1, call("GetIsSyncable", "getIsSyncable", virtual, "auth"));
        assertTrue(original.isEmpty());

        assertEquals(7, call("GetIsSyncable", "getIsSyncable", outside, "auth"));
        assertEquals(Arrays.asList("getIsSyncable[" + outside + ", auth]"), original);
        // Forwarding the outside account left no entry in the sync manager, which still reports -1
        // for it.
        assertEquals(-1, VirtualSyncManager.get().getIsSyncable(outside, "auth"));
    }

    @Test
    public void syncsOfVirtualAccountsArePending_othersGoToTheHostForAllUsers() throws Throwable {
        Account virtual = virtualAccount("syncs");
        Account outside = new Account("outside", "system.type");
        SyncRequest request = new SyncRequest.Builder().setSyncAdapter(virtual, "auth").syncOnce().build();

        // ScheduleSync and CancelSyncRequest are both run against syncAsUser; each reads the
        // SyncRequest from the first argument.
        call("ScheduleSync", "syncAsUser", request, 0, "pkg");
        assertTrue(VirtualSyncManager.get().getIsSyncPending(virtual, "auth"));
        call("CancelSyncRequest", "syncAsUser", request, 0, "pkg");
        assertFalse(VirtualSyncManager.get().getIsSyncPending(virtual, "auth"));
        assertTrue(original.isEmpty());

        SyncRequest other = new SyncRequest.Builder().setSyncAdapter(outside, "auth").syncOnce().build();
        call("ScheduleSync", "syncAsUser", other, 0, "pkg");
        call("RequestSync", "requestSync", outside, "auth", null, "virtual.app");
        String host = CRuntime.hostContext.getPackageName();
        // The user id 0 reaches the original as -1, Android's value for all users, and the virtual
        // caller "virtual.app" becomes the host's package name; the list also pins the order of
        // the two calls.
        assertEquals(Arrays.asList("syncAsUser[" + other + ", -1, pkg]",
                "requestSync[" + outside + ", auth, null, " + host + "]"), original);
    }

    @Test
    public void changesReachObserversOfTheUriAndOfItsParentsWithDescendants() throws Throwable {
        Uri items = Uri.parse("content://hooked/items");
        Uri item = Uri.parse("content://hooked/items/1");
        Observer parent = new Observer();
        Observer exact = new Observer();
        // parent is registered with descendants set, so changes to URIs below items reach it as
        // well.
        call("RegisterContentObserver", "registerContentObserver", new Uri[]{items}, parent, true, 0, 0);
        call("RegisterContentObserver", "registerContentObserver", items, exact, false, 0, 0);

        // item lies below items: parent receives it through descendants, while exact, which
        // matches only items itself, receives nothing.
        call("NotifyChange", "notifyChange", item, false, null, 0, 0);
        assertEquals(Arrays.asList(item), parent.changes);
        assertTrue(exact.changes.isEmpty());

        call("UnregisterContentObserver", "unregisterContentObserver", parent);
        // After the unregister, parent gets nothing more; exact now receives the change to items.
        call("NotifyChange", "notifyChange", items, false, null, 0, 0);
        assertEquals(Arrays.asList(item), parent.changes);
        assertEquals(Arrays.asList(items), exact.changes);
        // Three of the five hook calls above also reached the original service.
        assertEquals(3, original.size());
    }

    @Test
    public void startInstallsTheContextServiceHook_itsArgsHookGivesTheSystemTheHostPackage() throws Throwable {
        assertTrue(ContextServiceHook.instance.getProxy() instanceof IContextHubService);
        Context runtime = CRuntime.context;
        // The wrapper gives the runtime the package name "virtual.app", so ArgsHook treats that
        // argument value as the virtual app's package.
        CRuntime.context = new ContextWrapper(runtime) {
            @Override
            public String getPackageName() {
                return "virtual.app";
            }
        };
        Object[] args = {1, "virtual.app", "other"};
        try {
            // beforeCall returns false and rewrites the array in place.
            assertFalse(new hook.ArgsHook().beforeCall(null, null, args));
        } finally {
            // Restored in finally so that a failed assertion still leaves the real context for
            // later tests.
            CRuntime.context = runtime;
        }
        // Only the element equal to the virtual package is replaced; the number and "other" are
        // left as they were.
        assertEquals(Arrays.asList(1, CRuntime.hostContext.getPackageName(), "other"), Arrays.asList(args));
    }
}
