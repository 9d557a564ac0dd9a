package executors;

import java.util.concurrent.Executor;

public class MainExecutors {

    /**
     * Wraps an executor
     * @param on A valid instance of {@link Executor}
     * @return A wrapped {@link ExecutorWrapper} object
     */
    public static Executor wrap(Executor on) {
        return new ExecutorWrapper(on);
    }

}
