package api;

import android.content.Context;
import android.os.Looper;

import client.ClientSettings;

import connection.ConnectionCallbacks;
import connection.ConnectionFailedListener;

/**
 * Stand-in for Play services' API descriptor: names an API and holds the builder of its client.
 */
public final class Api<O extends Api.Options> {

    private final String name;
    private final ClientBuilder<?, O> clientBuilder;
    private final ClientKey<?> clientKey;

    /**
     * Only the builder is read back here; Play services' Api also returns its name through
     * getName.
     */
    public <C extends Client> Api(String name, ClientBuilder<C, O> clientBuilder, ClientKey<C> clientKey) {
        this.name = name;
        this.clientBuilder = clientBuilder;
        this.clientKey = clientKey;
    }

    ClientBuilder<?, O> getClientBuilder() {
        return clientBuilder;
    }

    /** Options an API's client is built with. */
    public interface Options {
        NoOptions NO_OPTIONS = new NoOptions();

        /** The options of an API that takes none. */
        final class NoOptions implements Options {
            private NoOptions() {
            }
        }
    }

    /** A connection to a Play-services service. */
    public interface Client {
        void connect();

        boolean isConnected();

        void disconnect();
    }

    /** Identifies the client of an API. */
    public static final class ClientKey<C extends Client> {
    }

    /** Builds the client of an API. */
    public abstract static class ClientBuilder<C extends Client, O> {
        public abstract C buildClient(Context context, Looper looper, ClientSettings clientSettings, O apiOptions,
                ConnectionCallbacks connectedListener, ConnectionFailedListener connectionFailedListener);
    }
}
