package hook;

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
        result = null;
        handled = false;
        if (beforeCall(receiver, method, args) || handled) {
            return result;
        }
        try {
            return afterCall(receiver, method, args, method.invoke(receiver, args));
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    /** Gives the value the call answers with when {@link #beforeCall} ends it; returns true for that. */
    public boolean setResult(Object result) {
        this.result = result;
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

    public String getTag() {
        return getClass().getSimpleName();
    }
}
