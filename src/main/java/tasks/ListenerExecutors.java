/*
 * A non-instantiable holder for the package's shared inline executor, used by a continueWithTask
 * overload.
 */
package tasks;

import java.util.concurrent.Executor;

final class ListenerExecutors {

    /** Runs each command at once on the thread that hands it in. */
    static final Executor internalExecutor = Runnable::run;

    private ListenerExecutors() {
    }
}
