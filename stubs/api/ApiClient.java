package api;

import android.content.Context;
import android.os.RemoteException;

import client.ClientSettings;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskApiCall;

import connection.ConnectionCallbacks;
import connection.ConnectionFailedListener;

import java.util.ArrayList;
import java.util.List;

import tasks.Task;
import tasks.TaskCompletionSource;

/**
 * Stand-in for Play services' API entry point: builds the API's client on first use, connects it,
 * holds calls until it is connected and then runs them on it; where the connection fails, the held
 * calls fail with an ApiException of its Status.
 */
public class ApiClient<O extends Api.Options> {

    private final Context context;
    private final Api<O> api;
    private final O options;
    private final Connection connection = new Connection();
    private final List<PendingCall<?, ?>> pendingCalls = new ArrayList<>();
    private Api.Client client;

    protected ApiClient(Context context, Api<O> api, O options, Settings settings) {
        this.context = context;
        this.api = api;
        this.options = options;
    }

    public final <A extends Api.Client, R> Task<R> execute(TaskApiCall<A, R> call) {
        TaskCompletionSource<R> completionSource = new TaskCompletionSource<>();
        synchronized (pendingCalls) {
            pendingCalls.add(new PendingCall<>(call, completionSource));
            if (client == null) {
                client = api.getClientBuilder().buildClient(context, context.getMainLooper(), new ClientSettings(),
                        options, connection, connection);
            }
            if (client.isConnected()) {
                connection.onConnected();
            } else if (pendingCalls.size() == 1) {
                client.connect();
            }
        }
        return completionSource.getTask();
    }

    private List<PendingCall<?, ?>> takePendingCalls() {
        synchronized (pendingCalls) {
            List<PendingCall<?, ?>> calls = new ArrayList<>(pendingCalls);
            pendingCalls.clear();
            return calls;
        }
    }

    /** Settings of an ApiClient; the calls here use the defaults. */
    public static final class Settings {
        public static final Settings DEFAULT = new Settings();

        private Settings() {
        }
    }

    private final class Connection implements ConnectionCallbacks, ConnectionFailedListener {
        @Override
        public void onConnected() {
            for (PendingCall<?, ?> call : takePendingCalls()) {
                call.run(client);
            }
        }

        @Override
        public void onConnectionFailed(Status status) {
            for (PendingCall<?, ?> call : takePendingCalls()) {
                call.completionSource.setException(new ApiException(status));
            }
        }
    }

    private static final class PendingCall<A extends Api.Client, R> {
        final TaskApiCall<A, R> call;
        final TaskCompletionSource<R> completionSource;

        PendingCall(TaskApiCall<A, R> call, TaskCompletionSource<R> completionSource) {
            this.call = call;
            this.completionSource = completionSource;
        }

        @SuppressWarnings("unchecked")
        void run(Api.Client client) {
            try {
                call.run((A) client, completionSource);
            } catch (RemoteException e) {
                completionSource.setException(e);
            }
        }
    }
}
