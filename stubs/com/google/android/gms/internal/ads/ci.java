package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for Play services' ad signal handler: adds its collector's signal to a url as the
 * {@link #SIGNAL} query parameter, with the touch count on click urls.
 */
public final class ci {
    public static final String SIGNAL = "sig";
    private final bi collector;

    public ci(bi collector) {
        this.collector = collector;
    }

    /** A click url with the click signal added. */
    public Uri a(Uri uri, Context context, View view, Activity activity) throws di {
        return withSignal(uri, this.collector.signal(true));
    }

    /** An ad url with the request signal added. */
    public Uri b(Uri uri, Context context) throws di {
        return withSignal(uri, this.collector.signal(false));
    }

    /** The signal collector. */
    public bi c() {
        return this.collector;
    }

    public void d(MotionEvent event) {
        this.collector.addTouch(event);
    }

    private static Uri withSignal(Uri uri, String signal) throws di {
        if (uri.isOpaque()) {
            throw new di("no query in " + uri);
        }
        return uri.buildUpon().appendQueryParameter(SIGNAL, signal).build();
    }
}
