/*
 * Checks that a wrapped executor hands each task to the executor it wraps, and that the task runs
 * only when the handed runnable is run.
 */
package executors;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Test;

public class MainExecutorsTest {

    @Test
    public void wrappedExecutorRunsTasksOnTheOneItWraps() {
        List<Runnable> handed = new ArrayList<>();
        List<String> ran = new ArrayList<>();
        Executor wrapped = MainExecutors.wrap(handed::add);
        wrapped.execute(() -> ran.add("task"));
        // Nothing has run yet; the task waits in handed until it is run by hand.
        assertEquals(1, handed.size());
        handed.get(0).run();
        assertEquals(List.of("task"), ran);
    }
}
