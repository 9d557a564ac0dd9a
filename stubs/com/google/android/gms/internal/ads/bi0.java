package com.google.android.gms.internal.ads;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import future.Listener;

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

    private static final ListeningExecutorService LISTENING = MoreExecutors.listeningDecorator(POOL);

    public static final ci3 a = new ci3() {
        @Override
        public void execute(Runnable task) {
            POOL.execute(task);
        }

        @Override
        public <T> Listener<T> z0(Callable<T> task) {
            return ih3.C(LISTENING.submit(task));
        }
    };

    private bi0() {
    }
}
