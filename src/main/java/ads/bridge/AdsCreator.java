/*
 * Declares the remote factory interface whose methods each take one or more IObjectWrapper
 * arguments, plus per-call extras, and return a handle for one kind of ad object. RemoteCreator
 * subclasses receive an implementation in createRemote and call one method on it. BannerCreator
 * calls createInterstitialAd and InterstitialCreator calls createVideoAd, both passing 234310000
 * as the int argument. As an IInterface, every method can fail with RemoteException, which callers
 * must handle or propagate.
 */
package ads.bridge;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.dg0;
import com.google.android.gms.internal.ads.dx;
import com.google.android.gms.internal.ads.fd0;
import com.google.android.gms.internal.ads.g90;
import com.google.android.gms.internal.ads.l10;
import com.google.android.gms.internal.ads.n10;
import com.google.android.gms.internal.ads.n90;
import com.google.android.gms.internal.ads.oc0;
import com.google.android.gms.internal.ads.x50;
import com.google.android.gms.internal.ads.yw;

import dynamic.IObjectWrapper;

public interface AdsCreator extends IInterface
{
    fd0 createAdLoaderBuilder(final IObjectWrapper p0, final String p1, final x50 p2, final int p3) throws RemoteException;
    
    AdService createMediationAdapter(final IObjectWrapper p0, final int p1) throws RemoteException;
    
    n10 createAppOpenAd(final IObjectWrapper p0, final x50 p1, final int p2, final l10 p3) throws RemoteException;
    
    n90 createSettings(final IObjectWrapper p0) throws RemoteException;
    
    dg0 createVideoAd(IObjectWrapper p0, x50 p1, int p2) throws RemoteException;

    /**
     * Takes three separate wrappers, the only method here with more than two.
     */
    dx createNativeAdView(IObjectWrapper p0, IObjectWrapper p1, IObjectWrapper p2) throws RemoteException;
    
    yw createNativeDelegate(final IObjectWrapper p0, final IObjectWrapper p1) throws RemoteException;
    
    oc0 createOverlayAd(final IObjectWrapper p0, final x50 p1, final int p2) throws RemoteException;

    /**
     * createSearchAd, createAdManager and createInAppAd share one signature (wrapper, AdSizeInfo,
     * String, x50, int) and each returns AdServiceInterface.
     */
    AdServiceInterface createSearchAd(final IObjectWrapper p0, final AdSizeInfo p1, final String p2, final x50 p3, final int p4) throws RemoteException;

    AdLoader createInterstitialAd(IObjectWrapper p0, x50 p1, int p2) throws RemoteException;

    AdServiceInterface createAdManager(final IObjectWrapper p0, final AdSizeInfo p1, final String p2, final x50 p3, final int p4) throws RemoteException;

    AdServiceInterface createInAppAd(final IObjectWrapper p0, final AdSizeInfo p1, final String p2, final x50 p3, final int p4) throws RemoteException;

    /**
     * Unlike the three AdServiceInterface methods above, this one takes no x50 argument.
     */
    AdServiceInterface createBannerAd(final IObjectWrapper p0, final AdSizeInfo p1, final String p2, final int p3) throws RemoteException;

    AdLoaderBuilder createAdLoader(final IObjectWrapper p0, final String p1, final x50 p2, final int p3) throws RemoteException;

    g90 createRewardedAd(IObjectWrapper var1, x50 var2, int var3) throws RemoteException;
}
