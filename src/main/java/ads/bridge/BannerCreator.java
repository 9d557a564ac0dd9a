/*
 * Produces an AdLoader handle through the RemoteCreator hooks, gated by the mt.i9 flag.
 * createRemote asks a supplied AdsCreator for createInterstitialAd. createFromProxy loads an
 * AdLoaderCreator through rh0.b with ProxyFactory.INSTANCE and calls createAdLoader. Both use the
 * stored context wrapped with ObjectWrapper and the stored x50 entry. When the flag is off, or the
 * proxy load fails, they give null, and createFallback logs a debug event and also returns null.
 */
package ads.bridge;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.ct;
import com.google.android.gms.internal.ads.la0;
import com.google.android.gms.internal.ads.mt;
import com.google.android.gms.internal.ads.qh0;
import com.google.android.gms.internal.ads.rh0;
import com.google.android.gms.internal.ads.x50;

import dynamic.IObjectWrapper;
import dynamic.ObjectWrapper;

import obfuse.NPStringFog;

final class BannerCreator extends RemoteCreator
{
    final Context ctx;
    final x50 entry;
    
    BannerCreator(final AdServiceFactory factory, final Context ctx, final x50 entry) {
        super();
        this.ctx = ctx;
        this.entry = entry;
    }
    
    @Override
    protected final Object createFallback() {
        AdServiceFactory.logDebugEvent(this.ctx, NPStringFog.decode(""));
        return null;
    }

    @Override
    public final Object createRemote(final AdsCreator realEntry) throws RemoteException {
        final Context ctx = this.ctx;
        final IObjectWrapper wrapper = ObjectWrapper.wrap(ctx);
        mt.a(ctx);
        final ct flag = mt.i9;
        // Only when mt.i9 reads true is the remote factory called; otherwise null is returned and
        // no remote call is made.
        if ((Boolean) FlagProvider.getFlags().get(flag)) {
            return realEntry.createInterstitialAd(wrapper, this.entry, 234310000);
        }
        return null;
    }

    @Override
    public final Object createFromProxy() throws RemoteException {
        final Context ctx = this.ctx;
        final IObjectWrapper wrapper = ObjectWrapper.wrap(ctx);
        mt.a(ctx);
        final ct flag = mt.i9;
        final boolean enabled = (Boolean) FlagProvider.getFlags().get(flag);
        AdLoader adLoader = null;
        if (enabled) {
            try {
                adLoader = ((AdLoaderCreator)rh0.b(this.ctx, NPStringFog.decode(""), ProxyFactory.INSTANCE)).createAdLoader(wrapper, this.entry, 234310000);
            }
            catch (qh0 | RemoteException | NullPointerException ex) {
                la0.c(this.ctx).a(ex, NPStringFog.decode(""));
            }
        }
        return adLoader;
    }
}
