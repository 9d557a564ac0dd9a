package common.client;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import client.ClientSettings;
import client.ManagedClient;

import connection.ConnectionCallbacks;
import connection.ConnectionFailedListener;

/**
 * Stand-in for Play services' client base under its short member names: a ManagedClient whose
 * service names, binder wrapping and minimum version the subclass gives under those names, and
 * which keeps the settings it was built with.
 */
public abstract class GmsClient extends ManagedClient {

    private final ClientSettings settings;

    protected GmsClient(Context context, Looper looper, int serviceId, ClientSettings settings,
            ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener) {
        super(context, looper, serviceId, settings, connectionCallbacks, connectionFailedListener);
        this.settings = settings;
    }

    /** Extra arguments for the service; the framework here sends none. */
    protected abstract Bundle A();

    /** The service's start action. */
    protected abstract String E();

    /** The service's interface descriptor. */
    protected abstract String F();

    /** A flag of the client that the framework here doesn't read. */
    public abstract boolean S();

    /** The minimum version of Play services. */
    public abstract int i();

    /** Whether the client has what it needs to act for an account. */
    public abstract boolean o();

    /** Wraps the service's binder in its interface. */
    protected abstract IInterface s(IBinder binder);

    /** The settings the client was built with. */
    public final ClientSettings j0() {
        return settings;
    }

    @Override
    protected final String getServiceDescriptor() {
        return F();
    }

    @Override
    protected final String getStartServiceAction() {
        return E();
    }

    @Override
    public final int getMinApkVersion() {
        return i();
    }

    @Override
    protected final IInterface createServiceInterface(IBinder binder) {
        return s(binder);
    }
}
