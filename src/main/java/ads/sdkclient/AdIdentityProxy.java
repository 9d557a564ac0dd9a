/*
 * Wraps a service IBinder in a RemoteProxy under a fixed descriptor, and only this package can
 * construct it.
 */
package ads.sdkclient;

import android.os.IBinder;

import app.identifier.RemoteProxy;

import obfuse.NPStringFog;

public final class AdIdentityProxy extends RemoteProxy {
  AdIdentityProxy(IBinder binder) {
    super(binder, NPStringFog.decode(""));
  }
}
