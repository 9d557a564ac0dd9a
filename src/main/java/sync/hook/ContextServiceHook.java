/*
 * Intercepts a system service reached through SystemServiceManagerRef: registers three methods
 * with generic ArgsHook handlers and installs the hook's proxy in place of the manager's service
 * reference.
 */
package sync.hook;

import com.welrovex.chaos.os.CRuntime;

import mirror.SystemServiceManagerRef;
import mirror.SystemServiceStubRef;

import obfuse.NPStringFog;

import hook.ArgsHook;
import hook.HookManager;

public class ContextServiceHook extends HookManager {

    static ContextServiceHook instance;

    public ContextServiceHook() {
        super(SystemServiceStubRef.asInterface, NPStringFog.decode(""));
    }

    public static void install() {
        // The proxy is written into the mService field of the object returned by getSystemService,
        // and only when the mirror reference exists.
        instance = new ContextServiceHook();
        if (SystemServiceManagerRef.mService != null) {
            SystemServiceManagerRef.mService.set(CRuntime.context.getSystemService(NPStringFog.decode("")), instance.getProxy());
        }
    }

    @Override
    public String getServiceName() {
        return NPStringFog.decode("");
    }

    @Override
    public void registerHooks() {
        addHook(NPStringFog.decode(""), new ArgsHook());
        addHook(NPStringFog.decode(""), new ArgsHook());
        addHook(NPStringFog.decode(""), new ArgsHook());
    }

}
