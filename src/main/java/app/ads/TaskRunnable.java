/*
 * Runs a deferred call that forwards its stored context and label to owner.perform when executed.
 */
package app.ads;

import android.content.Context;

public final class TaskRunnable implements Runnable {
    public final TaskOwner owner;
    public final String label;
    public final Context context;

    public TaskRunnable(TaskOwner owner, Context context, String label) {
        this.owner = owner;
        this.context = context;
        this.label = label;
    }

    @Override
    public final void run() {
        owner.perform(this.context, this.label);
    }
}
