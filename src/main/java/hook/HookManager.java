/*
 * A subclass hooks one service. Its constructor resolves the original service and builds the
 * proxy, then calls registerHooks, so the hooks exist before any proxied call. Callers install
 * getProxy() in place of the service, and invoke routes each call by method name.
 */
package hook;

import android.os.ServiceManager;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import mirror.RefStaticMethod;

/**
 * Hooks one system service: takes the original service interface (the service's binder turned by
 * the mirror's {@code asInterface}), gives a dynamic proxy of that interface, and runs on each call
 * the {@link MethodHook} that {@link #registerHooks} added under the method's name. A method with no
 * hook goes to the original. Where the platform lacks the mirror there is no proxy.
 */
public abstract class HookManager implements InvocationHandler {

    /**
     * One plain MethodHook shared by every manager for methods that have no hook of their own. It
     * only forwards the call.
     */
    private static final MethodHook PASS = new MethodHook();

    /**
     * Keyed by method name only, so overloads of one name share a hook. A later addHook with the
     * same name replaces the earlier one.
     */
    private final Map<String, MethodHook> hooks = new HashMap<>();
    private final String serviceName;
    private final Object original;
    private final Object proxy;

    public HookManager(RefStaticMethod asInterface, String serviceName) {
        this.serviceName = serviceName;
        if (asInterface != null) {
            // ServiceManager.getService fetches the service's binder by name, and asInterface
            // wraps it into the service interface.
            original = asInterface.call(ServiceManager.getService(serviceName));
            // The proxy implements just the interface type asInterface returns, loaded with the
            // subclass's class loader.
            proxy = Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[]{asInterface.getReturnType()}, this);
        } else {
            original = null;
            proxy = null;
        }
        // Runs inside the constructor, so a subclass's own field initializers have not run yet
        // when its registerHooks adds hooks.
        registerHooks();
    }

    /** Adds the hooks of the service's methods with {@link #addHook}. */
    public abstract void registerHooks();

    public void addHook(String methodName, MethodHook hook) {
        hooks.put(methodName, hook);
    }

    public String getServiceName() {
        return serviceName;
    }

    public Object getProxy() {
        return proxy;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        MethodHook hook = hooks.get(method.getName());
        // Example: a call whose method name has a registered hook runs that hook; any other name
        // goes through PASS straight to the original.
        return (hook != null ? hook : PASS).call(original, method, args);
    }
}
