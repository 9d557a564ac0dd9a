/*
 * Checks that the Robolectric application is a ChaosApplication, that its start sets both CRuntime
 * contexts, and that it installs an IAccountManager proxy. The test then calls two nested
 * MethodHook classes of AccountManagerHook directly. beforeCall passes null for both leading
 * arguments, so only the argument array matters. A false result is read as the call passing on
 * with its arguments as rewritten in place.
 */
package app.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.accounts.IAccountManager;

import com.welrovex.chaos.ChaosApplication;
import com.welrovex.chaos.os.CRuntime;

import java.lang.reflect.Constructor;

import hook.MethodHook;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountManagerHookTest {

    @Test
    public void startSetsTheRuntimeAndInstallsTheAccountManagerHook() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ChaosApplication);
        assertSame(RuntimeEnvironment.getApplication(), CRuntime.context);
        assertSame(RuntimeEnvironment.getApplication(), CRuntime.hostContext);
        assertTrue(AccountManagerHook.instance.getProxy() instanceof IAccountManager);
    }

    private static boolean beforeCall(String hookName, Object[] args) throws Exception {
        // The hooks are nested classes looked up by their binary name with $. Their constructors
        // are made accessible before instantiation.
        Constructor<?> constructor = Class.forName("app.accounts.AccountManagerHook$" + hookName).getDeclaredConstructor();
        constructor.setAccessible(true);
        return ((MethodHook) constructor.newInstance()).beforeCall(null, null, args);
    }

    @Test
    public void queriesOfATypeNotServedHerePassOnWithTheirArguments() throws Exception {
        String[] features = {"feature"};
        Object[] byType = {null, "system.type", features, "caller"};
        assertFalse(beforeCall("GetAccountsByTypeHook", byType));
        assertSame(features, byType[2]);
        // The features array is left as given, but the caller slot is replaced with the host
        // package name.
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), byType[3]);

        assertFalse(beforeCall("GetAccountsForPackageHook", new Object[]{"system.type", 5}));
    }
}
