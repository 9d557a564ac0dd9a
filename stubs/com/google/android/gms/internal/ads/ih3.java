package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.ForwardingListenableFuture;
import com.google.common.util.concurrent.ListenableFuture;

import future.Listener;

/**
 * Stand-in for Play services' fluent future: a Guava ListenableFuture seen as a {@link Listener}.
 */
public final class ih3<V> extends ForwardingListenableFuture.SimpleForwardingListenableFuture<V>
    implements Listener<V> {
  private ih3(ListenableFuture<V> delegate) {
    super(delegate);
  }

  public static <V> ih3<V> C(ListenableFuture<V> future) {
    return future instanceof ih3 ? (ih3<V>) future : new ih3<>(future);
  }
}
