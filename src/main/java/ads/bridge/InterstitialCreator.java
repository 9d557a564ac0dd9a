/*
 * Produces a dg0 handle through the RemoteCreator hooks, and createFallback always returns null.
 * createRemote calls createVideoAd on a supplied AdsCreator. createFromProxy loads a gg0 through
 * rh0.b with fg0::v9 and calls its q0. Both paths pass the wrapped stored context, the stored x50
 * entry and 234310000.
 */
package ads.bridge;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.dg0;
import com.google.android.gms.internal.ads.fg0;
import com.google.android.gms.internal.ads.gg0;
import com.google.android.gms.internal.ads.qh0;
import com.google.android.gms.internal.ads.rh0;
import com.google.android.gms.internal.ads.x50;

import dynamic.IObjectWrapper;
import dynamic.ObjectWrapper;

import obfuse.NPStringFog;

final class InterstitialCreator extends RemoteCreator
{
    final Context ctx;

    final x50 entry;
    
    InterstitialCreator(final AdServiceFactory factory, final Context ctx, final x50 entry) {
        super();
        this.ctx = ctx;
        this.entry = entry;
    }
    
    @Override
    protected final Object createFallback() {
        return null;
    }

    @Override
    public final Object createRemote(final AdsCreator realEntry) throws RemoteException {
        return realEntry.createVideoAd(ObjectWrapper.wrap(this.ctx), this.entry, 234310000);
    }

    @Override
    public final Object createFromProxy() throws RemoteException {
        final IObjectWrapper wrapper = ObjectWrapper.wrap(this.ctx);
        dg0 dg0 = null;
        try {
            // Unlike in BannerCreator, no flag gates this load.
            dg0 = ((gg0)rh0.b(this.ctx, NPStringFog.decode(""), fg0::v9)).q0(wrapper, this.entry, 234310000);
        }
        catch (qh0 | RemoteException | NullPointerException ex) {
            // no remote creator available; null is returned
        }
        return dg0;
    }
}
