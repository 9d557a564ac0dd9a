/*
 * Exercises PendingSignalCache through a factory whose supplier returns a listener that queues
 * every reported parameter map, so a test can wait on a report with a timeout. The mt values the
 * tests change are static and shared by every test. The @After method therefore puts them back to
 * the values the first test relies on, and it runs even when a test fails midway.
 */
package ads.requestcache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.internal.ads.er1;
import com.google.android.gms.internal.ads.mt;
import com.google.android.gms.internal.ads.or1;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PendingSignalCacheTest {

    /**
     * A blocking queue lets the tests poll with a timeout for reports that may arrive after
     * storeEntry returns. A null poll means nothing was reported in that time.
     */
    private final LinkedBlockingQueue<Map> reported = new LinkedBlockingQueue<>();
    private final or1 sink = new or1() {
        @Override
        public void f(Map params) {
            reported.add(params);
        }
    };

    private PendingSignalCache cache() {
        // Builds a new, empty cache on every call. The second test calls it again after changing
        // flags, so no earlier entries are carried into the new setup.
        return (PendingSignalCache) new SignalCacheFactory(() -> sink).b();
    }

    @After
    public void resetFlags() {
        // These restored values are the baseline for the first test: under them, no entry is
        // reported within its 200 ms poll.
        mt.X6.set(10);
        mt.Y6.set(3600000L);
        mt.b7.set(true);
    }

    @Test
    public void takeReturnsAnEntryOnceAndRemoveDropsIt() throws Exception {
        PendingSignalCache cache = cache();
        er1 log = new er1();
        cache.storeEntry("k1", "signal", log);
        cache.storeEntry("k2", "other", log);
        assertEquals("signal", cache.takeEntry("k1", log));
        // takeEntry removes what it returns, so a second take of the same key gives null.
        assertNull(cache.takeEntry("k1", log));
        // The log map's keys are hidden strings (""): it holds the last note, the miss.
        assertEquals("", log.a().get(""));
        cache.removeEntry("k2");
        assertNull(cache.takeEntry("k2", log));
        // Neither taking nor removing an entry reports anything: no listener call arrives within
        // 200 ms.
        assertNull(reported.poll(200, TimeUnit.MILLISECONDS));
    }

    // Each report's parameter keys are hidden (""), so the last value written stands: the signal's
    // version when logging is on and the signal parses, else the evicted key.
    @Test
    public void expiredAndOverflowingEntriesAreReported() throws Exception {
        // With Y6 at -1, the stored entry is expected to be reported almost at once and then no
        // longer be takeable.
        mt.Y6.set(-1L);
        PendingSignalCache cache = cache();
        String signal = "{\"\":{\"\":\"3\"}}";
        cache.storeEntry("old", signal, new er1());
        assertEquals("{\"\":\"3\"}", reported.poll(60, TimeUnit.SECONDS).get(""));
        assertNull(cache.takeEntry("old", new er1()));

        mt.Y6.set(3600000L);
        // With X6 at 1, storing "second" is expected to push out "first". With b7 off, the report
        // holds the key even though the signal would parse.
        mt.X6.set(1);
        mt.b7.set(false);
        cache = cache();
        cache.storeEntry("first", signal, new er1());
        cache.storeEntry("second", "not json", new er1());
        assertEquals("first", reported.poll(60, TimeUnit.SECONDS).get(""));
        assertNull(cache.takeEntry("first", new er1()));
        // A value that is not JSON is still stored and comes back unchanged.
        assertEquals("not json", cache.takeEntry("second", new er1()));
    }
}
