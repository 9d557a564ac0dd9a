package app.ads;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import checks.Assertions;

import com.google.android.gms.internal.ads.n63;

import obfuse.NPStringFog;

public final class BackgroundLooper {
    private HandlerThread thread = null;
    private Handler handler = null;
    private int refCount = 0;
    private final Object lock = new Object();

    public final Handler getHandler() {
        return this.handler;
    }

    public final Looper acquireLooper() {
        synchronized (this.lock) {
            if (this.refCount == 0) {
                if (this.thread == null) {
                    LogUtil.log(NPStringFog.decode(""));
                    this.thread = new HandlerThread(NPStringFog.decode(""));
                    this.thread.start();
                    this.handler = new n63(this.thread.getLooper());
                    LogUtil.log(NPStringFog.decode(""));
                } else {
                    LogUtil.log(NPStringFog.decode(""));
                    this.lock.notifyAll();
                }
            } else {
                Assertions.checkState(this.thread, NPStringFog.decode(""));
            }
            this.refCount += 1;
            return this.thread.getLooper();
        }
    }
}
