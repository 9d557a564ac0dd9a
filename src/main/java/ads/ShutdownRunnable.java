/*
 * Runnable that starts the given task's loader; an IllegalStateException from start is passed with
 * the task's context to la0 instead of propagating.
 */
package ads;

import com.google.android.gms.internal.ads.la0;

import obfuse.NPStringFog;

public final class ShutdownRunnable implements Runnable {
  public final AdTask target;

  public ShutdownRunnable(AdTask task) {
    this.target = task;
  }

  @Override
  public final void run() {
    AdTask task = this.target;
    try {
      task.loader.start();
    } catch (IllegalStateException e) {
      la0.c(task.getContext()).a(e, NPStringFog.decode(""));
    }
  }
}
