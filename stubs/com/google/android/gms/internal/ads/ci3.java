package com.google.android.gms.internal.ads;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import future.Listener;

/**
 * Stand-in for Play services' ad executor type: runs tasks and submits callables, whose futures
 * are listenable.
 */
public interface ci3 extends Executor {
    <T> Listener<T> z0(Callable<T> task);
}
