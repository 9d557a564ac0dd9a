/*
 * Client-side binder proxy with a single call. createAdManagerBinder fills the parcel returned by
 * z0 in a fixed order and passes it to L0 with transaction code 2. It then reads a strong binder
 * from the parcel L0 returns.
 */
package ads.bridge;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.hl;
import com.google.android.gms.internal.ads.jl;
import com.google.android.gms.internal.ads.x50;

import obfuse.NPStringFog;

import dynamic.IObjectWrapper;

public final class AdManagerProxy extends hl {
   AdManagerProxy(IBinder proxy) {
      super(proxy, NPStringFog.decode(""));
   }

   public final IBinder createAdManagerBinder(IObjectWrapper context, AdSizeInfo adSize, String appId, x50 adRequest, int maxWidth, int maxHeight) throws RemoteException {
      Parcel data = this.z0();
      jl.f(data, context);
      jl.d(data, adSize);
      data.writeString(appId);
      jl.f(data, adRequest);
      // The fixed integer and maxHeight follow the request. The receiver reads values in the order
      // they were written, so this sequence has to match its side.
      data.writeInt(234310000);
      data.writeInt(maxHeight);
      Parcel reply = this.L0(2, data);
      IBinder proxy = reply.readStrongBinder();
      // The binder is read before the reply parcel is recycled, because a recycled parcel has
      // already been returned for reuse.
      reply.recycle();
      return proxy;
   }
}
