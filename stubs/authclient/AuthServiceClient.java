package authclient;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import app.auth.AuthApi;

import client.ClientSettings;
import client.ManagedClient;

import connection.ConnectionCallbacks;
import connection.ConnectionFailedListener;

/**
 * Stand-in for the client of Play services' auth service, which this machine lacks: a ManagedClient
 * that binds the service under this class's name and uses its binder as the service's interface.
 */
public final class AuthServiceClient extends ManagedClient {

    private static final String SERVICE = AuthServiceClient.class.getName();

    public AuthServiceClient(Context context, Looper looper, ClientSettings settings, AuthApi.AuthOptions options,
            ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener) {
        super(context, looper, 0, settings, connectionCallbacks, connectionFailedListener);
    }

    @Override
    protected String getServiceDescriptor() {
        return SERVICE;
    }

    @Override
    protected String getStartServiceAction() {
        return SERVICE;
    }

    @Override
    protected IInterface createServiceInterface(IBinder binder) {
        return binder == null ? null : () -> binder;
    }
}
