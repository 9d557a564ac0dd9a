/*
 * Checks that BackgroundLooper gives every acquire call and its handler the looper of a single
 * live background thread. It also checks that TaskRunnable, when run, passes its stored context
 * and label to its callback.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BackgroundLooperTest {

    @Test
    public void acquireStartsOneThreadForAllUsers() {
        BackgroundLooper looper = new BackgroundLooper();
        Looper first = looper.acquireLooper();
        assertNotSame(Looper.getMainLooper(), first);
        // A second acquire returns the same looper rather than starting another thread.
        assertSame(first, looper.acquireLooper());
        assertSame(first, looper.getHandler().getLooper());
        assertEquals(true, first.getThread().isAlive());
    }

    @Test
    public void taskRunnableHandsContextAndLabelToItsOwner() {
        Context context = RuntimeEnvironment.getApplication();
        Object[] seen = new Object[2];
        // run() is called directly on the test thread, so the array is filled before the asserts.
        new TaskRunnable((ctx, label) -> { seen[0] = ctx; seen[1] = label; }, context, "label").run();
        assertSame(context, seen[0]);
        assertEquals("label", seen[1]);
    }
}
