/*
 * Client that fetches the identifier from the remote service. It checks service availability
 * first, then runs a task-based API call through the managed connection. The call ends with a task
 * that either holds the remote result or fails with an ApiException that callers can inspect by
 * status code.
 */
package app.identifier;

import android.content.Context;

import api.Api;
import api.ApiClient;
import api.ApiException;

import appid.IdClient;
import appid.IdFeatures;
import appid.IdInfo;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskApiCall;

import common.ServiceAvailability;

import obfuse.NPStringFog;

import tasks.Task;
import tasks.Tasks;

public final class IdentifierClient extends ApiClient<Api.Options.NoOptions> implements IdClient {
    /**
     * The key, builder and API descriptor are built once and shared by every instance, so all
     * clients share one API registration.
     */
    private final static Api.ClientKey<ServiceClient> clientKey = new Api.ClientKey<>();
    private final static Api.ClientBuilder<ServiceClient, Api.Options.NoOptions> clientFactory = new ClientFactory();
    private final static Api<Api.Options.NoOptions> api = new Api<>(NPStringFog.decode(""), clientFactory, clientKey);

    private final Context context;
    private final ServiceAvailability availability;

    IdentifierClient(Context context, ServiceAvailability availability) {
        super(context, api, Api.Options.NO_OPTIONS, ApiClient.Settings.DEFAULT);
        this.context = context;
        this.availability = availability;
    }

    @Override
    public final Task<IdInfo> getId() {
        // The version passed here matches ServiceClient.getMinApkVersion, and the call is made
        // only when the check returns 0.
        if (availability.checkAvailability(this.context, 212800000) == 0) {
            return this.execute(TaskApiCall.<ServiceClient, IdInfo>builder()
                    .setFeatures(IdFeatures.CALL_FEATURES)
                    .run(new ClientCallback(this))
                    .setAutoResolveMissingFeatures(false)
                    .setMethodKey(27601)
                    .build());
        }

        // Status 17 is one of the codes that IdentifierProvider turns into a fallback to the local
        // store.
        return Tasks.forException(new ApiException(new Status(17)));
    }
}
