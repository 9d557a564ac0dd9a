/*
 * Declares the remote ad-service contract: getters for the unit id, size, listeners, extras and
 * response data, setters for listeners and configuration parcels, and lifecycle calls such as
 * initialize, pause, resume, stop and destroy. Every method can throw RemoteException because
 * callers reach implementations over a binder. AdServiceStub decodes incoming transactions into
 * calls on these methods, one transaction code per method.
 */
package ads.bridge;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.aa0;
import com.google.android.gms.internal.ads.lu;
import com.google.android.gms.internal.ads.pn;
import com.google.android.gms.internal.ads.rc0;
import com.google.android.gms.internal.ads.w90;

import dynamic.IObjectWrapper;

public interface AdServiceInterface extends IInterface {
    void destroy() throws RemoteException;

    AdListener getAdListener() throws RemoteException;

    AdSizeInfo getAdSize() throws RemoteException;

    String getAdUnitId() throws RemoteException;

    Bundle getExtras() throws RemoteException;

    AppEventListener getAppEventListener() throws RemoteException;

    PublisherInfo getInAppPurchaseListener() throws RemoteException;

    String getMediationName() throws RemoteException;

    String getResponseId() throws RemoteException;

    MediationInfo getVideoController() throws RemoteException;

    IObjectWrapper getWrappedView() throws RemoteException;

    /**
     * Reached through transaction code 2; the caller gets back only a success reply.
     */
    void initialize() throws RemoteException;

    /**
     * Its result goes back to the caller as the int 1 or 0 under code 3.
     */
    boolean isLoading() throws RemoteException;

    boolean isReady() throws RemoteException;

    /**
     * Dispatched from code 4, with the boolean result written to the reply as 1 or 0.
     */
    boolean loadAd(AdRequestParcel adRequestParcel) throws RemoteException;

    /**
     * Dispatched from code 43, which reads the request before the listener. The listener arrives
     * as null when the caller sent a null binder.
     */
    void loadAdWithListener(AdRequestParcel adRequestParcel, RequestListener requestListener) throws RemoteException;

    void pause() throws RemoteException;

    void resume() throws RemoteException;

    void setAdCallback(AdCallback adCallback) throws RemoteException;

    /**
     * Code 7 passes null here when the caller sent a null binder, so implementations receive null
     * as a normal value.
     */
    void setAdListener(AdListener adListener) throws RemoteException;

    void setAdSize(AdSizeInfo adSize) throws RemoteException;

    void setAdUnitId(String adUnitId) throws RemoteException;

    void setAdsSettings(AdsSettingsParcel adsSettingsParcel) throws RemoteException;

    void setAppEventListener(AppEventListener appEventListener) throws RemoteException;

    void setConfig(RequestConfigParcel requestConfigParcel) throws RemoteException;

    void setConsentService(ConsentService consentService) throws RemoteException;

    void setContextWrapper(IObjectWrapper contextWrapper) throws RemoteException;

    void setCustomClickListener(PlainProxy plainProxy) throws RemoteException;

    void setImmersiveMode(boolean immersiveMode) throws RemoteException;

    void setInAppListener(lu listener) throws RemoteException;

    void setInAppPurchaseListener(AdEventListener inAppPurchaseListener) throws RemoteException;

    void setManualImpressions(boolean manualImpressions) throws RemoteException;

    /**
     * Code 15 supplies both arguments, reading the content binder first and the key string second.
     */
    void setMediationContent(aa0 content, String key) throws RemoteException;

    void setNativeAdListener(pn listener) throws RemoteException;

    void setNativeCallback(w90 callback) throws RemoteException;

    void setPaidEventListener(rc0 listener) throws RemoteException;

    void setUserId(String userId) throws RemoteException;

    void setVersionInfo(VersionParcel versionParcel) throws RemoteException;

    void setVideoListener(VideoListener videoListener) throws RemoteException;

    void stop() throws RemoteException;
}
