/*
 * Revokes a token with one HTTP request on a new thread and reports the outcome as a Status
 * through a BasicPendingResult, which the caller receives at once while the request runs.
 */
package signin;

import com.google.android.gms.common.api.Status;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import api.PendingResult;
import api.PendingResults;
import checks.Preconditions;
import internal.BasicPendingResult;
import logging.Logger;

import obfuse.NPStringFog;

/**
 * Class that revokes an account authorized by the application.
 */
public final class RevokeAccessTask implements Runnable {

  private static final Logger logger = new Logger(NPStringFog.decode(""), new String[0]);
  private final BasicPendingResult completionSource;
  private final String token;

  /**
   * Asynchronously revokes access to the token and returns the result via a {@link PendingResult}.
   */
  public static PendingResult revokeAccess(String token) {
    // A null token fails immediately with Status(4), and no thread is started.
    if (token == null) {
      return PendingResults.failedResult(new Status(4), null);
    }
    RevokeAccessTask task = new RevokeAccessTask(token);
    new Thread(task).start();
    return task.completionSource;
  }

  public RevokeAccessTask(String token) {
    this.token = Preconditions.checkNotEmpty(token);
    this.completionSource = new BasicPendingResult(null);
  }

  @Override
  public final void run() {
    Status status;
    try {
      // The token is appended to the URL as it is. Every path below ends in exactly one setResult
      // call: HTTP 200 gives Status.u, and any other response code or any exception gives Status.w
      // after logging.
      URL url = new URL(NPStringFog.decode("") + this.token);
      HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
      urlConnection.setRequestProperty(NPStringFog.decode(""), "");
      int responseCode = urlConnection.getResponseCode();
      if (responseCode == HttpURLConnection.HTTP_OK) {
        status = Status.u;
      } else {
        logger.error(NPStringFog.decode(""));
        status = Status.w;
      }
      // The response code is logged at debug level for both outcomes.
      logger.debug(NPStringFog.decode("") + responseCode);
    } catch (IOException e) {
      logger.error(NPStringFog.decode("").concat(String.valueOf(e.toString())), new Object[0]);
      status = Status.w;
    } catch (Exception e2) {
      logger.error(NPStringFog.decode("").concat(String.valueOf(e2.toString())), new Object[0]);
      status = Status.w;
    }
    this.completionSource.setResult(status);
  }
}
