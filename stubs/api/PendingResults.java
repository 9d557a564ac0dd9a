package api;

import com.google.android.gms.common.api.Status;

import internal.BasicPendingResult;

/**
 * Stand-in for Play services' pending-result factory: results that are complete when they are made.
 */
public final class PendingResults {

    private PendingResults() {
    }

    public static PendingResult<Status> completedResult(Status status, ApiClient<?> client) {
        BasicPendingResult<Status> result = new BasicPendingResult<>(client);
        result.setResult(status);
        return result;
    }

    /**
     * There is no check that the status is a failure, unlike Play services' immediateFailedResult,
     * which refuses a successful status.
     */
    public static PendingResult<Status> failedResult(Status status, ApiClient<?> client) {
        return completedResult(status, client);
    }
}
