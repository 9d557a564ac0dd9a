/*
 * Builds and shows an alert dialog for AdTracker.showDialog on the thread of the handler it is
 * posted to, choosing the title and buttons from two flags.
 */
package app.ads;

import android.app.AlertDialog;
import android.content.Context;

import ads.webview.AppContext;

import obfuse.NPStringFog;

final class DialogRunnable implements Runnable {
    final Context context;
    final String message;
    final boolean isWarning;
    final boolean neutralOnly;

    DialogRunnable(AdTracker outer, Context ctx, String msg, boolean warning, boolean neutral) {
        this.context = ctx;
        this.message = msg;
        this.isWarning = warning;
        this.neutralOnly = neutral;
    }

    @Override
    public final void run() {
        AppContext.getCore();
        AlertDialog.Builder builder = AdSettings.createAlertBuilder(this.context);
        builder.setMessage(this.message);
        // The title is chosen by the warning flag; the message text is always the one passed in.
        if (this.isWarning) {
            builder.setTitle(NPStringFog.decode(""));
        } else {
            builder.setTitle(NPStringFog.decode(""));
        }
        // Either a positive button wired to OptOutClickListener plus a negative button that only
        // closes the dialog, or a single neutral button that only closes it.
        if (!this.neutralOnly) {
            OptOutClickListener optOut = new OptOutClickListener(this);
            builder.setPositiveButton(NPStringFog.decode(""), optOut);
            builder.setNegativeButton(NPStringFog.decode(""), null);
        } else {
            builder.setNeutralButton(NPStringFog.decode(""), null);
        }
        builder.create().show();
    }
}
