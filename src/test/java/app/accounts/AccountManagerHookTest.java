package app.accounts;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.accounts.IAccountManager;

import com.welrovex.chaos.ChaosApplication;
import com.welrovex.chaos.os.CRuntime;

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
        assertSame(RuntimeEnvironment.getApplication(), CRuntime.h);
        assertTrue(AccountManagerHook.instance.getProxy() instanceof IAccountManager);
    }
}
