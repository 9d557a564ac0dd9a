/*
 * Collects a loader configuration through setter calls but keeps only the listener passed to
 * setAdListener, and every other setter returns without doing anything. buildLoader and
 * createLoader each return a new EmptyLoader built with this holder and a null second argument.
 * The static getDelegate accessor lets other code in the package read the stored listener, so
 * setAdListener has to run before that read or the read yields null.
 */
package ads.bridge;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.ay;
import com.google.android.gms.internal.ads.fy;
import com.google.android.gms.internal.ads.iw;
import com.google.android.gms.internal.ads.iy;
import com.google.android.gms.internal.ads.p20;
import com.google.android.gms.internal.ads.rx;
import com.google.android.gms.internal.ads.ux;
import com.google.android.gms.internal.ads.xx;
import com.google.android.gms.internal.ads.y20;

import options.PublisherViewOptions;
import options.ViewOptions;

/**
 * Loader builder that ignores every option and only keeps the ad listener.
 */
public final class AdCallbackHolder extends LoaderBuilderStub {
    /**
     * Null until setAdListener runs. A later call replaces the earlier listener, and the only
     * reader outside this class is getDelegate.
     */
    private AdListener delegate;

    @Override
    public final void setMediaOptions(p20 mediaOptions) throws RemoteException {
    }

    @Override
    public final void setPlainProxy(PlainProxy plainProxy) throws RemoteException {
    }

    @Override
    public final void addCustomListener(String key, ay firstListener, xx secondListener) throws RemoteException {
    }

    @Override
    public final void setAdListener(AdListener adListener) throws RemoteException {
        this.delegate = adListener;
    }

    @Override
    public final LoaderHandle buildLoader() throws RemoteException {
        // Each call yields a new EmptyLoader that holds a reference to this holder rather than to
        // the listener itself.
        return new EmptyLoader(this, null);
    }

    @Override
    public final void setNativeOptions(iw nativeOptions) throws RemoteException {
    }

    @Override
    public final void setViewOptions(ViewOptions viewOptions) throws RemoteException {
    }

    @Override
    public final void setMediaListener(y20 mediaListener) throws RemoteException {
    }

    @Override
    public final void setFormatListener(ux formatListener) throws RemoteException {
    }

    @Override
    public final void setUnifiedListener(iy unifiedListener) throws RemoteException {
    }

    @Override
    public final void setSizedListener(fy sizedListener, AdSizeInfo adSize) throws RemoteException {
    }

    @Override
    public final void setContentListener(rx contentListener) throws RemoteException {
    }

    @Override
    public final void setPublisherViewOptions(PublisherViewOptions publisherViewOptions) throws RemoteException {
    }

    public final LoaderHandle createLoader() {
        // Behaves the same as buildLoader but declares no RemoteException.
        return new EmptyLoader(this, null);
    }

    /**
     * Static and package-visible so other classes can reach the private field. Returns null when
     * no listener was ever set.
     */
    static AdListener getDelegate(AdCallbackHolder holder) {
        return holder.delegate;
    }
}
