/*
 * Implements three RemoteCreator hooks, each producing a view delegate for a layout frame and an
 * overlay frame. createRemote asks an AdsCreator directly. createFromProxy takes a flag-gated path
 * or asks the owning factory's listener. createFallback logs an event and returns an
 * EmptyViewDelegate. The owning AdServiceFactory also receives a fresh error reporter when the
 * flag-gated path fails.
 */
package ads.bridge;

import android.content.Context;
import android.os.RemoteException;
import android.widget.FrameLayout;

import com.google.android.gms.internal.ads.ax;
import com.google.android.gms.internal.ads.bx;
import com.google.android.gms.internal.ads.la0;
import com.google.android.gms.internal.ads.mt;
import com.google.android.gms.internal.ads.qh0;
import com.google.android.gms.internal.ads.rh0;
import com.google.android.gms.internal.ads.xw;

import dynamic.ObjectWrapper;
import obfuse.NPStringFog;

final class BannerViewCreator extends RemoteCreator {
    final Context context;
    final FrameLayout layout;
    final AdServiceFactory owner;
    /**
     * The second frame handed to every creation path together with layout, always in the order
     * layout then overlay.
     */
    final FrameLayout overlay;

    BannerViewCreator(AdServiceFactory owner, FrameLayout frameLayout, FrameLayout overlay, Context context) {
        this.owner = owner;
        this.layout = frameLayout;
        this.overlay = overlay;
        this.context = context;
    }

    @Override
    protected final Object createFallback() {
        AdServiceFactory.logDebugEvent(this.context, NPStringFog.decode(""));
        // Unlike the other paths, this one needs neither the layout nor the overlay.
        return new EmptyViewDelegate();
    }

    @Override
    public final Object createRemote(AdsCreator adsCreator) throws RemoteException {
        // Both frames are wrapped in ObjectWrapper so they can cross the AdsCreator interface.
        return adsCreator.createNativeDelegate(ObjectWrapper.wrap(this.layout), ObjectWrapper.wrap(this.overlay));
    }

    @Override
    public final Object createFromProxy() throws RemoteException {
        AdServiceFactory factory = this.owner;
        mt.a(this.context);
        // When the flag from FlagProvider is true, the delegate comes from rh0.b with the wrapped
        // context, layout and overlay. Otherwise the factory's listener builds it directly from
        // the unwrapped views.
        if (((Boolean) FlagProvider.getFlags().get(mt.X9)).booleanValue()) {
            try {
                return xw.v9(((bx) rh0.b(this.context, NPStringFog.decode(""), ax::v9)).V3(ObjectWrapper.wrap(this.context), ObjectWrapper.wrap(this.layout), ObjectWrapper.wrap(this.overlay), 234310000));
            } catch (RemoteException | NullPointerException | qh0 ex) {
                AdServiceFactory.setErrorReporter(factory, la0.c(this.context));
                AdServiceFactory.getErrorReporter(factory).a(ex, NPStringFog.decode(""));
                return null;
            }
        } else {
            return AdServiceFactory.getNativeAdListener(factory).c(this.context, this.layout, this.overlay);
        }
    }
}
