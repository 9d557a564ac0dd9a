/*
 * A callback that a TaskRunnable invokes with a context and a label to do the owner's work.
 */
package app.ads;

import android.content.Context;

/** Owner of a task that a TaskRunnable runs. */
public interface TaskOwner {
    void perform(Context context, String label);
}
