package ads.sdkclient;

import android.os.IBinder;

import app.identifier.RemoteProxy;

import obfuse.NPStringFog;

public final class AdIdentityProxy extends RemoteProxy {
  AdIdentityProxy(IBinder AdIdentity) {
    super(AdIdentity, NPStringFog.decode(""));
  }
}
