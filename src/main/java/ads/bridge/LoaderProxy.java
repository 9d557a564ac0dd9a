/*
 * Sends AdLoader.loadAd across a binder under code 1, writing the string first and then the two
 * wrappers.
 */
package ads.bridge;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.hl;
import com.google.android.gms.internal.ads.jl;

import dynamic.IObjectWrapper;

import obfuse.NPStringFog;

public final class LoaderProxy extends hl implements AdLoader
{
  LoaderProxy(final IBinder iBinder) {
    super(iBinder, NPStringFog.decode(""));
  }

  @Override
  public final void loadAd(final String s, final IObjectWrapper firstWrapper, final IObjectWrapper secondWrapper) throws RemoteException {
    final Parcel data = z0();
    data.writeString(s);
    // The wrappers are written in argument order, so the receiving side must read them in the same
    // order.
    jl.f(data, firstWrapper);
    jl.f(data, secondWrapper);
    M0(1, data);
  }
}
