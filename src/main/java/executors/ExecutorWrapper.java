/*
 * Forwards every task unchanged to another executor. Callers see only execute, even when the
 * wrapped object offers more.
 */
package executors;

import java.util.concurrent.Executor;

/**
 * An executor that runs each task on the executor it wraps.
 */
final class ExecutorWrapper implements Executor {
    private final Executor wrapped;

    ExecutorWrapper(Executor wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public void execute(Runnable command) {
        wrapped.execute(command);
    }
}
