/*
 * Lends out one shared background HandlerThread looper, creating the thread on the first request
 * and counting each caller that has acquired it, all under one lock.
 */
package app.ads;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import checks.Preconditions;

import com.google.android.gms.internal.ads.n63;
import com.google.android.gms.internal.ads.nh0;

import obfuse.NPStringFog;

public final class BackgroundLooper {
    private HandlerThread thread = null;
    /**
     * Stays null until the first acquireLooper call creates the thread and wraps its looper in an
     * n63.
     */
    private Handler handler = null;
    /**
     * Counts the callers that have acquired the looper; this class only ever increments it.
     */
    private int refCount = 0;
    private final Object lock = new Object();

    public final Handler getHandler() {
        return this.handler;
    }

    public final Looper acquireLooper() {
        synchronized (this.lock) {
            // The thread is started only when no caller holds it and none exists. When the count
            // is zero but a thread already exists, that thread is reused and threads waiting on
            // the lock are woken.
            if (this.refCount == 0) {
                if (this.thread == null) {
                    nh0.b(NPStringFog.decode(""));
                    this.thread = new HandlerThread(NPStringFog.decode(""));
                    this.thread.start();
                    this.handler = new n63(this.thread.getLooper());
                    nh0.b(NPStringFog.decode(""));
                } else {
                    nh0.b(NPStringFog.decode(""));
                    this.lock.notifyAll();
                }
            } else {
                // With a nonzero count a thread must already exist; the check fails immediately
                // otherwise.
                Preconditions.checkNotNull(this.thread, NPStringFog.decode(""));
            }
            this.refCount += 1;
            return this.thread.getLooper();
        }
    }
}
