/*
 * Rewrites one package argument in place, then returns the base beforeCall's false, so the
 * original service runs with the changed array.
 */
package hook;

import java.lang.reflect.Method;

/**
 * Passes the call on with the host's package in place of the package-name argument at one index, counted
 * from the end where negative.
 */
public class ValueHook extends MethodHook {

    /**
     * Example: -1 targets the last argument, 0 the first, 1 the second.
     */
    private final int index;

    public ValueHook(int index) {
        this.index = index;
    }

    @Override
    public boolean beforeCall(Object receiver, Method method, Object[] args) {
        replacePackageArg(args, index);
        return super.beforeCall(receiver, method, args);
    }
}
