/*
 * Holds string entries with their store time, evicts those past the ttl, and reports evicted and
 * queued items to an or1 sink. storeEntry puts an entry, moves expired entries into expiredQueue,
 * then flushes. flushPending snapshots both queues and, through bi0.a.execute, has drainQueue send
 * one map per item. takeEntry removes and returns an entry once. The size limit, ttl and both
 * switches are read from FlagProvider once, in the constructor.
 */
package ads.requestcache;

import android.text.TextUtils;
import android.util.Pair;

import com.google.android.gms.internal.ads.bi0;
import com.google.android.gms.internal.ads.er1;
import com.google.android.gms.internal.ads.mt;
import com.google.android.gms.internal.ads.or1;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ads.bridge.FlagProvider;
import ads.webview.AppContext;

import obfuse.NPStringFog;

import org.json.JSONException;
import org.json.JSONObject;

public final class PendingSignalCache {

  private final Map entries;

  private final ArrayDeque pendingQueue = new ArrayDeque();
  private final ArrayDeque expiredQueue = new ArrayDeque();
  private Map params;
  private final int maxSize;
  private final long ttl;
  private final or1 sink;
  private final boolean signalsEnabled;
  private final boolean loggingEnabled;

  public PendingSignalCache(or1 sink) {
    this.sink = sink;

    this.maxSize = (Integer) FlagProvider.getFlags().get(mt.X6);
    this.ttl = (Long) FlagProvider.getFlags().get(mt.Y6);
    this.signalsEnabled = (Boolean) FlagProvider.getFlags().get(mt.d7);
    this.loggingEnabled = (Boolean) FlagProvider.getFlags().get(mt.b7);

    this.entries = Collections.synchronizedMap(new EvictingMap(this));
  }

  public final synchronized void storeEntry(String key, String entry, er1 logContext) {
    // Storing an existing key replaces its value and timestamp. Eviction runs before the flush so
    // that entries which just expired are reported in the same flush.
    Pair valueWithTimestamp = new Pair<>(AppContext.clock().currentTimeMillis(), entry);
    entries.put(key, valueWithTimestamp);
    evictExpired();
    flushPending(logContext);
  }

  public final synchronized void removeEntry(String key) {
    entries.remove(key);
  }

  /**
   * A hit is removed, so each stored entry can be taken only once, and a miss returns null. Both
   * paths record the key and an outcome marker in logContext.a().
   */
  public final synchronized String takeEntry(String key, er1 logContext) {
    Pair entry = (Pair) entries.get(key);
    logContext.a().put(NPStringFog.decode(""), key);

    if (entry != null) {
      String token = (String) entry.second;
      entries.remove(key);
      logContext.a().put(NPStringFog.decode(""), "");
      return token;
    } else {
      logContext.a().put(NPStringFog.decode(""), "");
      return null;
    }
  }

  private final synchronized void evictExpired() {
    long now = AppContext.clock().currentTimeMillis();

    Iterator it = null;
    try {
      it = entries.entrySet().iterator();
      while (it.hasNext()) {
        Map.Entry entry = (Map.Entry) it.next();
        Pair entryWithTimestamp = (Pair) entry.getValue();
        // The comparison is strictly greater: with a ttl of 1000 and a store time of 5000, the
        // entry stays at 6000 and goes at 6001. The loop assumes oldest-first iteration, so
        // nothing after the first fresh entry is checked.
        long timePassed = now - (long) entryWithTimestamp.first;
        if (timePassed > ttl) {
          expiredQueue.add(new Pair(entry.getKey(), entryWithTimestamp.second));
          it.remove();
        } else {
          // stop at the first entry that is still within the ttl
          break;
        }
      }
    } catch (ConcurrentModificationException e) {
      // The error is reported, and the unvisited entries wait for the next call.
      AppContext.errorReporter().a(e, NPStringFog.decode(""));
    }
  }

  static int getMaxSize(PendingSignalCache pendingSignalCache) {
    return pendingSignalCache.maxSize;
  }

  static ArrayDeque getPendingQueue(PendingSignalCache pendingSignalCache) {
    return pendingSignalCache.pendingQueue;
  }

  private final static void putIfNotEmpty(Map params, String key, String value) {
    if (!TextUtils.isEmpty(value)) params.put(key, value);
  }

  private final synchronized void flushPending(er1 logContext) {
    // With signals off nothing is sent and both queues keep their items. signalsEnabled is final,
    // so this method never drains them.
    if (!signalsEnabled) return;

    // Copies are taken and the originals cleared under the lock, so the deferred task works on its
    // own snapshot while new items go into the emptied queues. Expired items are sent before
    // pending ones.
    ArrayDeque oldExpired = expiredQueue.clone();
    expiredQueue.clear();

    ArrayDeque oldClone = pendingQueue.clone();
    pendingQueue.clear();

    bi0.a.execute(
        () -> {
          drainQueue(logContext, oldExpired, NPStringFog.decode(""));
          drainQueue(logContext, oldClone, NPStringFog.decode(""));
        });
  }

  private final void drainQueue(er1 logContext, ArrayDeque oldClone, String status) {
    while (!oldClone.isEmpty()) {
      Pair pair = (Pair) oldClone.poll();

      // A fresh map per item, copied from logContext.a(), keeps one item's fields out of the next.
      // ConcurrentHashMap rejects null values, so a null pair.first throws.
      this.params = new ConcurrentHashMap(logContext.a());
      this.params.put(NPStringFog.decode(""), "");
      this.params.put(NPStringFog.decode(""), status);
      this.params.put(NPStringFog.decode(""), pair.first);

      if (loggingEnabled) {
        Pair response = null;
        try {
          // The entry is parsed for a version and a nested result code, which mapValue rewrites.
          // Unparsable entries get a fixed fallback pair, and empty values are left out.
          JSONObject jsonObj = new JSONObject((String) pair.second);
          String version = jsonObj.getString(NPStringFog.decode(""));
          String resultCode =
              jsonObj.getJSONObject(NPStringFog.decode("")).getString(NPStringFog.decode(""));
          response = new Pair(AdSignalUtils.mapValue(resultCode), version);
        } catch (JSONException e) {
          response = new Pair(NPStringFog.decode(""), NPStringFog.decode(""));
        }
        putIfNotEmpty(this.params, NPStringFog.decode(""), (String) response.first);
        putIfNotEmpty(this.params, NPStringFog.decode(""), (String) response.second);
      }
      sink.f(this.params);
    }
  }
}
