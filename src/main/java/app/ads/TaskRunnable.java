package app.ads;

import android.content.Context;

import obfuse.NPStringFog;

public final class TaskRunnable implements Runnable {
    public final TaskOwner owner;
    public final String label;
    public final Context context;

    public TaskRunnable(TaskOwner owner, Context context, String label) {
        this.owner = owner;
        this.context = context;
        // The given label is not used; a fixed one is stored instead.
        this.label = NPStringFog.decode("");
    }

    @Override
    public final void run() {
        owner.perform(this.context, this.label);
    }
}
