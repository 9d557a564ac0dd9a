/*
 * Binder proxy for AdEventListener. notifyEvent passes code 1, together with the parcel returned
 * by z0, to M0 and writes nothing else into that parcel.
 */
package ads.bridge;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.hl;

import obfuse.NPStringFog;

public final class CallbackProxy extends hl implements AdEventListener {
   CallbackProxy(IBinder proxy) {
      super(proxy, NPStringFog.decode(""));
   }

   @Override
   public final void notifyEvent() throws RemoteException {
      this.M0(1, this.z0());
   }
}
