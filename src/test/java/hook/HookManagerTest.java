/*
 * Builds a hook manager over a static asInterface factory and checks the proxy it returns. A
 * hook's beforeCall can answer without the original, and markHandled ends a call with the result
 * already set. afterCall replaces the original's result, and unhooked methods go straight to the
 * original. The original's exceptions reach the caller as thrown.
 */
package hook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.IBinder;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mirror.RefStaticMethod;

@RunWith(RobolectricTestRunner.class)
public class HookManagerTest {

    public interface Service {
        String first(String s);

        String second(String s);

        String third(String s);
    }

    /**
     * Public and static, so getMethod can find it and RefStaticMethod can call it without a
     * receiver; the binder is ignored and each call builds a fresh original.
     */
    public static Service asInterface(IBinder binder) {
        return new Service() {
            public String first(String s) {
                return "original " + s;
            }

            public String second(String s) {
                return "original " + s;
            }

            public String third(String s) {
                // Throws so the last test can see how the proxy passes an exception on.
                throw new IllegalStateException(s);
            }
        };
    }

    /**
     * The same hook instance serves both first and third; second has no hook.
     */
    private static Service hooked(MethodHook hook) throws Exception {
        Method asInterface = HookManagerTest.class.getMethod("asInterface", IBinder.class);
        HookManager manager = new HookManager(new RefStaticMethod(asInterface), "service") {
            @Override
            public void registerHooks() {
                addHook("first", hook);
                addHook("third", hook);
            }
        };
        return (Service) manager.getProxy();
    }

    @Test
    public void hookBeforeAnswersWithoutTheOriginal_otherMethodsReachIt() throws Exception {
        Service service = hooked(new MethodHook() {
            @Override
            public boolean beforeCall(Object receiver, Method method, Object[] args) {
                // Returning what setResult returns is enough to skip the original: first answers
                // "hooked a".
                return setResult("hooked " + args[0]);
            }
        });
        assertEquals("hooked a", service.first("a"));
        assertEquals("original b", service.second("b"));
    }

    @Test
    public void markHandledEndsTheCall_elseAfterCallReplacesTheOriginalsResult() throws Exception {
        Service service = hooked(new MethodHook() {
            @Override
            public boolean beforeCall(Object receiver, Method method, Object[] args) {
                if (args[0].equals("stop")) {
                    setResult("stopped");
                    // markHandled ends the call even though beforeCall returns false, and
                    // afterCall is not applied: the result stays "stopped".
                    markHandled();
                }
                return false;
            }

            @Override
            public Object afterCall(Object receiver, Method method, Object[] args, Object result) {
                // Runs after the original for calls not handled, turning "original go" into
                // "original go after".
                return result + " after";
            }
        });
        assertEquals("stopped", service.first("stop"));
        assertEquals("original go after", service.first("go"));
    }

    @Test
    public void theOriginalsExceptionReachesTheCallerUnwrapped() throws Exception {
        Service service = hooked(new MethodHook());
        // The message survives, so the proxy rethrows the original exception rather than a
        // reflection wrapper.
        assertEquals("x", assertThrows(IllegalStateException.class, () -> service.third("x")).getMessage());
    }
}
