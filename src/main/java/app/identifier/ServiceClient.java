/*
 * Managed connection to the identifier service. It supplies the connection layer with the service
 * descriptor and start action, the minimum service version, the required features, and the
 * conversion from the bound IBinder to a ServiceProxy. ClientCallback later gets that proxy
 * through getService to send requests.
 */
package app.identifier;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import appid.IdFeatures;

import client.ClientSettings;
import client.ManagedClient;

import common.Feature;

import connection.ConnectionCallbacks;
import connection.ConnectionFailedListener;

import obfuse.NPStringFog;

public final class ServiceClient extends ManagedClient {

    protected ServiceClient(Context context, Looper looper, ClientSettings params, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener onConnectionFailedListener) {
        super(context, looper, 300, params, connectionCallbacks, onConnectionFailedListener);
    }

    @Override
    protected final String getServiceDescriptor() {
        return NPStringFog.decode("");
    }

    @Override
    protected final String getStartServiceAction() {
        return NPStringFog.decode("");
    }

    @Override
    protected final boolean requiresGooglePlayServices() {
        return true;
    }

    @Override
    public final boolean usesCallingPackage() {
        return true;
    }

    @Override
    public final int getMinApkVersion() {
        // The same version threshold is checked by IdentifierClient before any call is made.
        return 212800000;
    }

    @Override
    protected final IInterface createServiceInterface(IBinder binder) {
        ServiceProxy proxy;
        // A null binder means there is no connection, so no proxy is created.
        if (binder == null) {
            proxy = null;
        } else {
            IInterface local = binder.queryLocalInterface(NPStringFog.decode(""));
            // An in-process service that already is a ServiceProxy is reused; otherwise the remote
            // binder is wrapped.
            proxy = local instanceof ServiceProxy ? (ServiceProxy) local : new ServiceProxy(binder);
        }
        return proxy;
    }

    @Override
    public final Feature[] getRequiredFeatures() {
        return IdFeatures.CLIENT_FEATURES;
    }
}
