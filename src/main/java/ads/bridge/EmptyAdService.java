/*
 * Do-nothing AdServiceStub. Every setter except setAdListener ignores its argument, lifecycle
 * calls such as initialize, pause and destroy do nothing, and the getters answer null or false,
 * except getExtras. The only stored value is the listener, which can be read back only through the
 * static getListener. loadAd logs a message, posts a DelayedRetryTask that holds this service to
 * gh0.b, and reports false.
 */
package ads.bridge;

import android.os.Bundle;

import com.google.android.gms.internal.ads.aa0;
import com.google.android.gms.internal.ads.gh0;
import com.google.android.gms.internal.ads.lu;
import com.google.android.gms.internal.ads.nh0;
import com.google.android.gms.internal.ads.pn;
import com.google.android.gms.internal.ads.rc0;
import com.google.android.gms.internal.ads.w90;

import obfuse.NPStringFog;

import dynamic.IObjectWrapper;

public final class EmptyAdService extends AdServiceStub {
   /**
    * Set only by setAdListener and read only through getListener; it stays null if no listener is
    * ever set.
    */
   private AdListener listener;

   @Override
   public final void initialize() {
   }

   @Override
   public final String getAdUnitId() {
      return null;
   }

   @Override
   public final void setAdUnitId(String adUnitId) {
   }

   @Override
   public final String getMediationName() {
      return null;
   }

   @Override
   public final String getResponseId() {
      return null;
   }

   @Override
   public final void setContextWrapper(IObjectWrapper adView) {
   }

   @Override
   public final IObjectWrapper getWrappedView() {
      return null;
   }

   /**
    * Does nothing, so loadCallback is never invoked.
    */
   @Override
   public final void loadAdWithListener(AdRequestParcel adRequest, RequestListener loadCallback) {
   }

   @Override
   public final boolean isLoading() {
      return false;
   }

   @Override
   public final boolean isReady() {
      return false;
   }

   @Override
   public final void destroy() {
   }

   @Override
   public final void setMediationContent(aa0 aa0, String adLabel) {
   }

   @Override
   public final boolean loadAd(AdRequestParcel adRequest) {
      nh0.d(NPStringFog.decode(""));
      // The posted task receives this service, so its listener stays reachable through getListener
      // after loadAd has already returned false.
      gh0.b.post(new DelayedRetryTask(this));
      return false;
   }

   @Override
   public final void setImmersiveMode(boolean immersive) {
   }

   @Override
   public final void stop() {
   }

   @Override
   public final void pause() {
   }

   @Override
   public final void resume() {
   }

   @Override
   public final void setAdListener(AdListener listener) {
      this.listener = listener;
   }

   /**
    * Package-level static access to the private listener field.
    */
   static AdListener getListener(EmptyAdService service) {
      return service.listener;
   }

   @Override
   public final void setVersionInfo(VersionParcel version) {
   }

   @Override
   public final void setAppEventListener(AppEventListener appEventListener) {
   }

   @Override
   public final void setNativeAdListener(pn rewardCallback) {
   }

   @Override
   public final void setVideoListener(VideoListener videoListener) {
   }

   @Override
   public final void setManualImpressions(boolean manual) {
   }

   @Override
   public final void setCustomClickListener(PlainProxy proxy) {
   }

   @Override
   public final void setInAppListener(lu nativeListener) {
   }

   @Override
   public final AdSizeInfo getAdSize() {
      return null;
   }

   @Override
   public final void setAdSize(AdSizeInfo adSize) {
   }

   @Override
   public final void setUserId(String userId) {
   }

   @Override
   public final MediationInfo getVideoController() {
      return null;
   }

   @Override
   public final void setAdsSettings(AdsSettingsParcel settings) {
   }

   @Override
   public final void setPaidEventListener(rc0 legacyListener) {
   }

   /**
    * Returns null even when setAdListener has stored a listener.
    */
   @Override
   public final AdListener getAdListener() {
      return null;
   }

   @Override
   public final AppEventListener getAppEventListener() {
      return null;
   }

   @Override
   public final PublisherInfo getInAppPurchaseListener() {
      return null;
   }

   @Override
   public final void setConfig(RequestConfigParcel config) {
   }

   @Override
   public final void setAdCallback(AdCallback listener) {
   }

   @Override
   public final void setInAppPurchaseListener(AdEventListener listener) {
   }

   @Override
   public final void setNativeCallback(w90 metadata) {
   }

   @Override
   public final Bundle getExtras() {
      // Returns a new empty Bundle on every call, never null, so callers can read from it without
      // a null check.
      return new Bundle();
   }

   @Override
   public final void setConsentService(ConsentService consentService) {
   }
}
