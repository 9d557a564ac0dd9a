/*
 * Pairs a Context with a Loader callback; the loader field is public and final, so a runner can
 * call start() on it directly.
 */
package ads;

import android.content.Context;

/**
 * An ad task: its context and the loader that {@link ShutdownRunnable} starts.
 */
public final class AdTask {
  public final Loader loader;
  private final Context context;

  public AdTask(Context context, Loader loader) {
    this.context = context;
    this.loader = loader;
  }

  public Context getContext() {
    return context;
  }

  /** Starts the task's work; throws IllegalStateException when it can't start. */
  public interface Loader {
    void start();
  }
}
