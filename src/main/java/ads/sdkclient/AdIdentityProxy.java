package ads.sdkclient;

import android.os.IBinder;

import obfuse.NPStringFog;

public final class AdIdentityProxy extends AdIdentityProxyBase {
  AdIdentityProxy(IBinder AdIdentity) {
    super(AdIdentity, NPStringFog.decode(""));
  }
}
