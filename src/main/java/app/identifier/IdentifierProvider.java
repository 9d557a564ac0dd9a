/*
 * Identifier source that tries the remote service first and falls back to a locally generated
 * identifier on certain failures. The primary task's failure is inspected in a continuation:
 * listed ApiException status codes switch to the local store, two codes become plain exceptions,
 * and any other outcome, including success and cancellation, passes through unchanged.
 */
package app.identifier;

import android.content.Context;

import api.ApiException;

import appid.IdClient;
import appid.IdInfo;

import common.ServiceAvailability;

import obfuse.NPStringFog;

import tasks.Task;
import tasks.Tasks;

public final class IdentifierProvider implements IdClient {
    private final IdClient primary;
    private final IdClient fallback;

    public IdentifierProvider(Context context) {
        this.primary = new IdentifierClient(
                context, ServiceAvailability.getInstance());
        this.fallback = IdentifierStore.getInstance(context);
    }

    @Override
    public final Task<IdInfo> getId() {
        return this.primary.getId().continueWithTask(task -> {
            // Cancelled tasks and successful tasks skip the inspection and are returned as they
            // are.
            if (!task.isSuccessful() && !task.isCanceled()) {
                Exception exception = task.getException();
                if (exception instanceof ApiException) {
                    int statusCode = ((ApiException) exception).getStatusCode();
                    // Status 17 comes from IdentifierClient itself when the availability check
                    // fails, so an unavailable service also ends up at the local store.
                    if (statusCode == 43001
                            || statusCode == 43002 || statusCode == 43003
                            || statusCode == 17) {
                        // Fall back to the locally stored identifier.
                        return this.fallback.getId();
                    } else if (statusCode == 43000) {
                        return Tasks.forException(new Exception(NPStringFog.decode("")));
                    } else if (statusCode == 15) {
                        return Tasks.forException(new Exception(NPStringFog.decode("")));
                    }
                }
            }

            // Non-ApiException failures and codes not listed above reach this line as the original
            // failed task.
            return task;
        });
    }
}
