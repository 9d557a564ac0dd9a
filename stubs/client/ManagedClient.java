package client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import api.Api;

import com.google.android.gms.common.api.Status;

import common.Feature;
import common.ServiceAvailability;

import connection.ConnectionCallbacks;
import connection.ConnectionFailedListener;

/**
 * Stand-in for Play services' client base: binds the Play-services service that the subclass names
 * by its start action, wraps the binder in the subclass's interface and tells the callbacks. Where
 * Play services is missing or too old, or the binding fails, it reports Status 17 (API not connected).
 */
public abstract class ManagedClient implements Api.Client, ServiceConnection {

    private final Context context;
    private final ConnectionCallbacks connectionCallbacks;
    private final ConnectionFailedListener connectionFailedListener;
    private volatile IInterface service;

    /**
     * Looper, service id and settings are ignored, so callbacks run on the caller's thread or
     * where ServiceConnection calls arrive, unlike Play services' client, which posts them to the
     * given looper.
     */
    protected ManagedClient(Context context, Looper looper, int serviceId, ClientSettings settings,
            ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener) {
        this.context = context;
        this.connectionCallbacks = connectionCallbacks;
        this.connectionFailedListener = connectionFailedListener;
    }

    protected abstract String getServiceDescriptor();

    protected abstract String getStartServiceAction();

    protected abstract IInterface createServiceInterface(IBinder binder);

    protected boolean requiresGooglePlayServices() {
        return false;
    }

    public boolean usesCallingPackage() {
        return false;
    }

    public int getMinApkVersion() {
        return 0;
    }

    public Feature[] getRequiredFeatures() {
        return new Feature[0];
    }

    @Override
    public void connect() {
        boolean available = !requiresGooglePlayServices()
                || ServiceAvailability.getInstance().checkAvailability(context, getMinApkVersion()) == 0;
        Intent intent = new Intent(getStartServiceAction()).setPackage(ServiceAvailability.PACKAGE_NAME);
        if (!available || !context.bindService(intent, this, Context.BIND_AUTO_CREATE)) {
            connectionFailedListener.onConnectionFailed(new Status(17));
        }
    }

    /** Unbinds the service where it is bound. */
    @Override
    public void disconnect() {
        if (service != null) {
            service = null;
            context.unbindService(this);
        }
    }

    @Override
    public boolean isConnected() {
        return service != null;
    }

    public IInterface getService() {
        return service;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        service = createServiceInterface(binder);
        if (service == null) {
            connectionFailedListener.onConnectionFailed(new Status(17));
        } else {
            connectionCallbacks.onConnected();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Only clears the service and tells no callback, unlike Play services, which reports the
        // connection as suspended.
        service = null;
    }
}
