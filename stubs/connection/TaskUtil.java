package connection;

import api.ApiException;

import com.google.android.gms.common.api.Status;

import tasks.TaskCompletionSource;

/**
 * Stand-in for Play services' task helper: completes a task from the Status a service answered.
 */
public final class TaskUtil {

    private TaskUtil() {
    }

    public static <R> void setResultOrException(Status status, R result, TaskCompletionSource<R> completionSource) {
        if (status.isSuccess()) {
            completionSource.setResult(result);
        } else {
            // Always a plain ApiException here, where Play services gives a ResolvableApiException
            // for a status that carries a resolution.
            completionSource.setException(new ApiException(status));
        }
    }
}
