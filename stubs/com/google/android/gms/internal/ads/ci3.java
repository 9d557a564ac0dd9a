package com.google.android.gms.internal.ads;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * Stand-in for Play services' ad executor type: runs tasks and submits callables.
 */
public interface ci3 extends Executor {
    <T> Future<T> z0(Callable<T> task);
}
