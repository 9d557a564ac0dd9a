/*
 * Binder interface for configuring a loader before it exists: the setters each register one
 * listener or option object, and buildLoader then returns a LoaderHandle whose loadAd takes an
 * AdRequestParcel. Every call may throw RemoteException because it crosses a binder.
 */
package ads.bridge;

import android.os.IInterface;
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
 * Builder of an ad loader: its listeners and options, then {@link #buildLoader}.
 */
public interface AdLoaderBuilder extends IInterface {
    LoaderHandle buildLoader() throws RemoteException;

    void setAdListener(AdListener adListener) throws RemoteException;

    void setFormatListener(ux formatListener) throws RemoteException;

    void setContentListener(rx contentListener) throws RemoteException;

    /**
     * Unlike the set methods, this takes a string key with two listeners, registered together
     * under that key.
     */
    void addCustomListener(String key, ay firstListener, xx secondListener) throws RemoteException;

    void setNativeOptions(iw nativeOptions) throws RemoteException;

    void setPlainProxy(PlainProxy plainProxy) throws RemoteException;

    /**
     * Supplies a listener together with the AdSizeInfo it is registered for.
     */
    void setSizedListener(fy sizedListener, AdSizeInfo adSize) throws RemoteException;

    void setViewOptions(ViewOptions viewOptions) throws RemoteException;

    void setUnifiedListener(iy unifiedListener) throws RemoteException;

    void setMediaOptions(p20 mediaOptions) throws RemoteException;

    void setMediaListener(y20 mediaListener) throws RemoteException;

    void setPublisherViewOptions(PublisherViewOptions publisherViewOptions) throws RemoteException;
}
