package com.google.android.gms.internal.ads;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Stand-in for Play services' ad background executors: {@link #a} runs tasks on a pool of
 * daemon threads.
 */
public final class bi0 {
    private static final ExecutorService POOL = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "ads-background");
        thread.setDaemon(true);
        return thread;
    });

    public static final ci3 a = new ci3() {
        @Override
        public void execute(Runnable task) {
            POOL.execute(task);
        }

        @Override
        public <T> Future<T> z0(Callable<T> task) {
            return POOL.submit(task);
        }
    };

    private bi0() {
    }
}
