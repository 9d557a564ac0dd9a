/*
 * Rewrites arguments in place and then defers to the base beforeCall, which returns false, so the
 * original service still runs with the changed array.
 */
package hook;

import java.lang.reflect.Method;

/**
 * Rewrites a call's arguments for the system before the original service gets it: each argument that
 * names the package the runtime serves becomes the host's package, which the system knows.
 */
public class ArgsHook extends MethodHook {

    @Override
    public boolean beforeCall(Object receiver, Method method, Object[] args) {
        String callingPackage = getCallingPackage();
        for (int i = 0; args != null && i < args.length; i++) {
            // equals on the calling package means null and non-string arguments never match. Every
            // matching position is replaced, not only the first.
            if (callingPackage.equals(args[i])) {
                args[i] = getHostPackageName();
            }
        }
        return super.beforeCall(receiver, method, args);
    }
}
