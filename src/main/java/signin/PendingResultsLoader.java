/*
 * Asks each client to sign in with this loader as listener, then blocks in the background until
 * every accepted request reports back or five seconds pass. Each onComplete adds one permit to the
 * semaphore that loadInBackground waits on.
 */
package signin;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.util.Log;

import java.util.Set;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import api.ApiClient;
import internal.SignInListener;

import obfuse.NPStringFog;

/**
 * Loader that waits up to five seconds for the given clients to finish signing in.
 */
public final class PendingResultsLoader extends AsyncTaskLoader implements SignInListener {
  private final Set clients;
  private final Semaphore pendingSemaphore = new Semaphore(0);

  public PendingResultsLoader(Context context, Set clients) {
    super(context);
    this.clients = clients;
  }

  @Override
  public final Object loadInBackground() {
    int count = 0;
    for (ApiClient client : (Set<ApiClient>) clients) {
      if (client.signIn(this)) {
        ++count;
      }
    }
    try {
      // With three clients of which two accept, this waits for two permits; with none, it returns
      // at once. A timeout goes unreported and the result is null either way.
      pendingSemaphore.tryAcquire(count, 5, TimeUnit.SECONDS);
    } catch (InterruptedException e) {
      Log.i(NPStringFog.decode(""), "Unexpected InterruptedException", e);
      Thread.currentThread().interrupt();
    }
    return null;
  }

  @Override
  public final void onComplete() {
    this.pendingSemaphore.release();
  }

  @Override
  protected final void onStartLoading() {
    // Drops permits left over from an earlier load, so stale completions cannot end the next wait
    // early.
    this.pendingSemaphore.drainPermits();
    forceLoad();
  }
}
