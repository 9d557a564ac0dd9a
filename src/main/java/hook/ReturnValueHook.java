/*
 * Supplies a constant answer for a hooked method. Because beforeCall returns true, the original
 * service and afterCall never run.
 */
package hook;

import java.lang.reflect.Method;

/** Answers every call with one fixed value, without calling the original service. */
public class ReturnValueHook extends MethodHook {

    private final Object value;

    public ReturnValueHook(Object value) {
        this.value = value;
    }

    @Override
    public boolean beforeCall(Object receiver, Method method, Object[] args) {
        // The value may be null, and then the call answers null.
        return setResult(value);
    }
}
