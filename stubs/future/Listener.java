package future;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Stand-in for Play services' listenable future type: a Guava ListenableFuture.
 */
public interface Listener<V> extends ListenableFuture<V> {
}
