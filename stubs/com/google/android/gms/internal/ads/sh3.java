package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.AsyncCallable;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import future.Listener;

/**
 * Stand-in for Play services' future helpers; each hands on to Guava's Futures.
 */
public final class sh3 {
  private sh3() {}

  public static <I, O> Listener<O> n(ListenableFuture<I> input, AsyncFunction<? super I, ? extends O> function, Executor executor) {
    return ih3.C(Futures.transformAsync(input, function, executor));
  }

  public static <I, O> Listener<O> m(ListenableFuture<I> input, l93<? super I, ? extends O> function, Executor executor) {
    return ih3.C(Futures.transform(input, function::apply, executor));
  }

  public static <V, X extends Throwable> Listener<V> e(ListenableFuture<? extends V> input, Class<X> type, l93<? super X, ? extends V> fallback, Executor executor) {
    return ih3.C(Futures.catching(input, type, fallback::apply, executor));
  }

  public static <V> Listener<V> o(ListenableFuture<V> input, long time, TimeUnit unit, ScheduledExecutorService scheduler) {
    return ih3.C(Futures.withTimeout(input, time, unit, scheduler));
  }

  public static <V> Listener<V> k(AsyncCallable<V> callable, Executor executor) {
    return ih3.C(Futures.submitAsync(callable, executor));
  }

  public static <V> void r(ListenableFuture<V> future, nh3 callback, Executor executor) {
    Futures.addCallback(future, new FutureCallback<V>() {
      @Override
      public void onSuccess(V value) {
        callback.b(value);
      }

      @Override
      public void onFailure(Throwable error) {
        callback.a(error);
      }
    }, executor);
  }

  public static <V> Listener<V> h(V value) {
    return ih3.C(Futures.immediateFuture(value));
  }

  public static <V> Listener<V> g(Throwable error) {
    return ih3.C(Futures.immediateFailedFuture(error));
  }

  public static <V> Listener<List<V>> d(List<? extends ListenableFuture<? extends V>> futures) {
    return ih3.C(Futures.allAsList(futures));
  }

  public static <V> V p(Future<V> future) throws ExecutionException {
    return Futures.getDone(future);
  }
}
