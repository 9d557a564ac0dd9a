/*
 * A dialog click handler that shares the dialog's message as plain text through the system
 * chooser.
 */
package app.ads;

import android.content.DialogInterface;
import android.content.Intent;

/** The dialog's positive button: sends the dialog's message on. */
final class OptOutClickListener implements DialogInterface.OnClickListener {
    private final DialogRunnable dialog;

    OptOutClickListener(DialogRunnable dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, this.dialog.message);
        // createChooser makes the user pick the receiving app rather than going straight to a
        // default. A null title is passed through as is.
        this.dialog.context.startActivity(Intent.createChooser(intent, null));
    }
}
