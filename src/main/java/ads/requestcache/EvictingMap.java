/*
 * Insertion-ordered map that keeps its size at the owner's limit. Before the eldest entry is
 * dropped, that entry's key and the second element of its Pair value are queued on the owner's
 * pending queue.
 */
package ads.requestcache;

import android.util.Pair;

import java.util.LinkedHashMap;
import java.util.Map;

final class EvictingMap extends LinkedHashMap {

    final PendingSignalCache owner;

    EvictingMap(PendingSignalCache pendingSignalCache) {
        this.owner = pendingSignalCache;
    }

    @Override
    protected final boolean removeEldestEntry(Map.Entry entry) {
        synchronized (this.owner) {
            int size = size();
            if (size <= PendingSignalCache.getMaxSize(this.owner)) {
                return false;
            }
            // Reached only after an insert pushes size past the limit, for example a third entry
            // with a limit of 2.
            PendingSignalCache.getPendingQueue(this.owner).add(new Pair((String) entry.getKey(), (String) ((Pair) entry.getValue()).second));
            boolean z = false;
            if (size() > PendingSignalCache.getMaxSize(this.owner)) {
                z = true;
            }
            return z;
        }
    }
}
