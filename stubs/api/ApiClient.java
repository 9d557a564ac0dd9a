package api;

import android.content.Context;
import android.os.RemoteException;

import client.ClientSettings;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.api.internal.b_2;
import com.google.android.gms.common.api.internal.c_2;

import connection.ConnectionCallbacks;
import connection.ConnectionFailedListener;

import internal.SignInListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import tasks.Task;
import tasks.TaskCompletionSource;

/**
 * Stand-in for Play services' API entry point: builds the API's client on first use, connects it,
 * holds calls until it is connected and then runs them on it; where the connection fails, the held
 * calls fail with its Status (a task with an ApiException of it). Signing in connects the client and
 * signing out disconnects it; the clients connected since the last sign-out are known to all.
 */
public class ApiClient<O extends Api.Options> {

    private final Context context;
    private final Api<O> api;
    private final O options;
    private final Connection connection = new Connection();
    private final List<PendingCall> pendingCalls = new ArrayList<>();
    private Api.Client client;

    /**
     * The Settings argument is dropped, and the client is always built on the main looper; Play
     * services' GoogleApi takes its looper and exception mapper from the Settings.
     */
    protected ApiClient(Context context, Api<O> api, O options, Settings settings) {
        this.context = context;
        this.api = api;
        this.options = options;
    }

    /** The ApiClients that have connected since the last sign-out. */
    public static Set<ApiClient<?>> getAllClients() {
        return c_2.getConnectedClients();
    }

    public final <A extends Api.Client, R> Task<R> execute(TaskApiCall<A, R> call) {
        TaskCompletionSource<R> completionSource = new TaskCompletionSource<>();
        submit(new PendingCall() {
            @Override
            @SuppressWarnings("unchecked")
            public void run(Api.Client client) {
                try {
                    call.run((A) client, completionSource);
                } catch (RemoteException e) {
                    completionSource.setException(e);
                }
            }

            @Override
            public void fail(Status status) {
                completionSource.setException(new ApiException(status));
            }
        });
        return completionSource.getTask();
    }

    /** Runs the call on the connected client; the call is its own pending result. */
    public final <C extends b_2> C enqueue(C call) {
        submit(new PendingCall() {
            @Override
            public void run(Api.Client client) {
                call.run(client);
            }

            @Override
            public void fail(Status status) {
                call.f(status);
            }
        });
        return call;
    }

    /**
     * Connects the client unless it is connected; true where it does, and the listener hears when
     * the connection has succeeded or failed.
     */
    public final boolean signIn(SignInListener listener) {
        synchronized (pendingCalls) {
            if (client != null && client.isConnected()) {
                return false;
            }
            submit(new PendingCall() {
                @Override
                public void run(Api.Client client) {
                    listener.onComplete();
                }

                @Override
                public void fail(Status status) {
                    listener.onComplete();
                }
            });
            return true;
        }
    }

    /** Disconnects the client; the next call connects it again. */
    public final void signOut() {
        synchronized (pendingCalls) {
            if (client != null) {
                client.disconnect();
            }
        }
    }

    private void submit(PendingCall call) {
        synchronized (pendingCalls) {
            pendingCalls.add(call);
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
    }

    private List<PendingCall> takePendingCalls() {
        synchronized (pendingCalls) {
            List<PendingCall> calls = new ArrayList<>(pendingCalls);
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
            c_2.register(ApiClient.this);
            for (PendingCall call : takePendingCalls()) {
                call.run(client);
            }
        }

        @Override
        public void onConnectionFailed(Status status) {
            for (PendingCall call : takePendingCalls()) {
                call.fail(status);
            }
        }
    }

    private interface PendingCall {
        void run(Api.Client client);

        void fail(Status status);
    }
}
