package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for Play services' ad signal collector: its signal is the client version and the
 * number of touches it has seen.
 */
public final class bi {
    private final String version;
    private int touches;

    private bi(String version) {
        this.version = version;
    }

    /** A collector for a client version; the context and the async switch are not needed here. */
    public static bi x(String version, Context context, boolean async) {
        return new bi(version);
    }

    /** The view signal: the version and the touches seen. */
    public String g(Context context, View view, Activity activity) {
        return signal(true);
    }

    synchronized void addTouch(MotionEvent event) {
        this.touches++;
    }

    synchronized String signal(boolean withTouches) {
        return withTouches ? this.version + "." + this.touches : this.version;
    }
}
