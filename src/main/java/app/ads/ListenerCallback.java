/*
 * A Runnable that has the tracker fetch and store the status, passing both the status kept in the
 * shared Preferences and the tracker's own status field.
 */
package app.ads;

import android.content.Context;

import ads.webview.AppContext;

/** The tracker's task for its listener: refreshes the stored status from the server. */
final class ListenerCallback implements Runnable {
    private final AdTracker tracker;
    private final Context context;

    ListenerCallback(AdTracker tracker, Context context) {
        this.tracker = tracker;
        this.context = context;
    }

    @Override
    public void run() {
        this.tracker.fetchAndStore(this.context, AppContext.getServices().getPreferences().getStatus(), this.tracker.status);
    }
}
