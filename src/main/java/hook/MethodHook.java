/*
 * A MethodHook wraps one reflective call of an original service. call resets per-call state, runs
 * beforeCall, and either returns the stored result or invokes the method and passes the return
 * value through afterCall. Subclasses override the two hooks and use the helpers to rewrite
 * packages or user ids, which come from CRuntime. The result and handled flag live on the
 * instance, so they belong to the call in progress.
 */
package hook;

import android.content.Context;

import com.welrovex.chaos.os.CRuntime;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * What a {@link HookManager} runs for one method of the service it hooks. {@link #beforeCall} runs
 * first: returning true or having called {@link #markHandled} ends the call with the value given to
 * {@link #setResult}; else the original service is called and {@link #afterCall} may replace its result.
 * A plain MethodHook passes the call on unchanged.
 */
public class MethodHook {

    private Object result;
    private boolean handled;

    public boolean beforeCall(Object receiver, Method method, Object[] args) {
        return false;
    }

    public Object afterCall(Object receiver, Method method, Object[] args, Object result) {
        return result;
    }

    /** Runs the hook around a call of {@code method} on the original service {@code receiver}. */
    public Object call(Object receiver, Method method, Object[] args) throws Throwable {
        // Reset first, so a result or flag left by an earlier call on this same hook never ends
        // the next call.
        result = null;
        handled = false;
        // handled is read after beforeCall, so markHandled alone ends the call even when
        // beforeCall returned false. The result is then null unless setResult was also called.
        if (beforeCall(receiver, method, args) || handled) {
            return result;
        }
        try {
            return afterCall(receiver, method, args, method.invoke(receiver, args));
        } catch (InvocationTargetException e) {
            // Unwraps the reflection wrapper, so the proxy's caller sees the exception the service
            // itself threw.
            throw e.getCause();
        }
    }

    /** Gives the value the call answers with when {@link #beforeCall} ends it; returns true for that. */
    public boolean setResult(Object result) {
        this.result = result;
        // Always returns true, so beforeCall can end the call with a single return setResult(x).
        return true;
    }

    /** Ends the call after {@link #beforeCall}, whatever that returns. */
    public void markHandled() {
        handled = true;
    }

    /** The package the runtime serves calls for. */
    public String getCallingPackage() {
        return CRuntime.context.getPackageName();
    }

    /** The package of the host app the runtime runs in, which the system knows. */
    public String getHostPackageName() {
        return CRuntime.hostContext.getPackageName();
    }

    /** Sets the call's user id, its last int argument, to {@code userId}. */
    public void replaceUserId(Object[] args, int userId) {
        // Scans from the end, so only the last Integer changes. Example: args {"a", 5, 0} with
        // userId 10 become {"a", 5, 10}. With no Integer, the args stay unchanged.
        for (int i = args.length - 1; i >= 0; i--) {
            if (args[i] instanceof Integer) {
                args[i] = userId;
                return;
            }
        }
    }

    /** The context the runtime works in. */
    public Context getContext() {
        return CRuntime.context;
    }

    /**
     * Gives the system the host's package in place of the package-name argument at {@code index}, counted
     * from the end where negative.
     */
    public void replacePackageArg(Object[] args, int index) {
        // Example: index -1 with three args gives 2, the last one. Index 5 with three args is out
        // of range, and nothing changes.
        int i = index < 0 ? args.length + index : index;
        // Only a String in that slot is replaced; a null or non-string argument is left as it is.
        if (i >= 0 && i < args.length && args[i] instanceof String) {
            args[i] = getHostPackageName();
        }
    }

    public String getTag() {
        // Example: a ValueHook instance gives "ValueHook".
        return getClass().getSimpleName();
    }
}
