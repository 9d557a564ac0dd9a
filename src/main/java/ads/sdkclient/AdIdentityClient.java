/*
 * A GmsClient for a remote service, configured with extras from BundleOptions, that turns the
 * service binder into an AdIdentityProxy.
 */
package ads.sdkclient;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.text.TextUtils;

import connection.ConnectionCallbacks;
import connection.ConnectionFailedListener;

import client.ClientSettings;
import common.client.GmsClient;

import app.auth.BundleOptions;
import app.auth.LegacyAuthApi;

import obfuse.NPStringFog;

public final class AdIdentityClient extends GmsClient {
  private final Bundle extras;

  public AdIdentityClient(Context context, Looper looper, ClientSettings settings,
      BundleOptions options, ConnectionCallbacks callbacks,
      ConnectionFailedListener listener) {
    super(context, looper, 16, settings, callbacks, listener);
    // Null options give an empty Bundle, so A() never returns null.
    this.extras = options == null ? new Bundle() : options.toBundle();
  }

  @Override
  protected final Bundle A() {
    return this.extras;
  }

  @Override
  protected final String E() {
    return NPStringFog.decode("");
  }

  @Override
  protected final String F() {
    return NPStringFog.decode("");
  }

  @Override
  public final boolean S() {
    return true;
  }

  @Override
  public final int i() {
    return 12451000;
  }

  @Override
  public final boolean o() {
    // True only when settings.b() is non-empty and settings.e has entries for
    // LegacyAuthApi.authApi.
    ClientSettings settings = j0();
    return !TextUtils.isEmpty(settings.b()) && !settings
        .e(LegacyAuthApi.authApi).isEmpty();
  }

  @Override
  protected final IInterface s(IBinder binder) {
    // queryLocalInterface returns the in-process object when the service is local. That object is
    // reused only if it is already an AdIdentityProxy; otherwise the binder is wrapped.
    if (binder == null) return null;
    IInterface localInterface = binder
        .queryLocalInterface(NPStringFog.decode(""));
    return localInterface instanceof AdIdentityProxy ? (AdIdentityProxy) localInterface
        : new AdIdentityProxy(binder);
  }
}
