package app.identifier;

import appid.IdInfo;
import appid.IdResult;

import com.google.android.gms.common.api.Status;

import connection.TaskUtil;

import tasks.TaskCompletionSource;

final class StatusResultCallback extends StatusCallbackStub {
    final TaskCompletionSource resultSink;

    /**
     * Creates a result callback for a particular completion source.
     * @param completionSource Completion source for the current request.
     */
    StatusResultCallback(IdentifierClient client, TaskCompletionSource completionSource) {
        this.resultSink = completionSource;
    }

    @Override
    public final void onResult(Status status, IdResult result) {
        TaskUtil.setResultOrException(status, result != null
                        ? new IdInfo(result.getId(), result.getScope())
                        : null,
                this.resultSink);
    }
}
