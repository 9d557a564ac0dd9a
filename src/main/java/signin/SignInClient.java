/*
 * Managed client for the sign-in service. It fixes its GoogleSignInOptions at construction and
 * exposes them to the sign-out and revoke operations. Its overrides supply the service descriptor,
 * the start action and a minimum version, and turn a bound IBinder into a SignInService.
 */
package signin;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import java.util.Iterator;

import binder.Nonces;
import client.ClientSettings;
import client.ManagedClient;
import connection.ConnectionCallbacks;
import connection.ConnectionFailedListener;

import obfuse.NPStringFog;

public final class SignInClient extends ManagedClient {

  private final GoogleSignInOptions options;

  public SignInClient(Context context, Looper looper, ClientSettings commonSettings,
                      GoogleSignInOptions options, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener failedListener) {
    super(context, looper, 91, commonSettings, connectionCallbacks, failedListener);
    // Given options are copied into a builder, or a fresh builder is used when they are null.
    // Nonces.create() goes to builder.e and each scope from commonSettings goes to builder.d, then
    // builder.a() builds the stored options; with null options and two scopes, d is called twice
    // on an empty builder.
    GoogleSignInOptions.a_2 builder = options != null ? new GoogleSignInOptions.a_2(options) : new GoogleSignInOptions.a_2();
    builder.e(Nonces.create());

    if (!commonSettings.getScopes().isEmpty()) {
      Iterator iterator = commonSettings.getScopes().iterator();

      while(iterator.hasNext()) {
        Scope scope = (Scope)iterator.next();
        builder.d(scope);
      }
    }

    this.options = builder.a();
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
  protected final IInterface createServiceInterface(IBinder binder) {
    SignInService service;
    // A null binder gives a null service. A binder in the same process returns its local
    // SignInService; otherwise a new SignInService wraps the binder.
    if (binder == null) {
      service = null;
    } else {
      IInterface localInterface = binder.queryLocalInterface(NPStringFog.decode(""));
      service = localInterface instanceof SignInService ? (SignInService) localInterface : new SignInService(binder);
    }
    return service;
  }

  @Override
  public final int getMinApkVersion() {
    return 12451000;
  }

  public final GoogleSignInOptions getSignInOptions() {
    return this.options;
  }

}
