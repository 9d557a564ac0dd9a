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

import wrapping.WrappedObject;

public final class EmptyAdService extends AdServiceStub {
   private AdEventListener listener;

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
   public final void setWrappedView(WrappedObject adView) {
   }

   @Override
   public final WrappedObject getWrappedView() {
      return null;
   }

   @Override
   public final void loadAdWithCallback(AdRequestParcel adRequest, RequestListener loadCallback) {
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
   public final void setAdInfo(aa0 aa0, String adLabel) {
   }

   @Override
   public final boolean loadAd(AdRequestParcel adRequest) {
      nh0.d(NPStringFog.decode(""));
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
   public final void setAdListener(AdEventListener listener) {
      this.listener = listener;
   }

   static AdEventListener getListener(EmptyAdService service) {
      return service.listener;
   }

   @Override
   public final void setVersionInfo(VersionParcel version) {
   }

   @Override
   public final void setAppEventListener(AppEventHandler appEventListener) {
   }

   @Override
   public final void setRewardCallback(pn rewardCallback) {
   }

   @Override
   public final void setVideoListener(VideoListener videoListener) {
   }

   @Override
   public final void setManualImpressions(boolean manual) {
   }

   @Override
   public final void setPlainProxy(PlainProxy proxy) {
   }

   @Override
   public final void setNativeListener(lu nativeListener) {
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
   public final VideoControl getVideoController() {
      return null;
   }

   @Override
   public final void setAdsSettings(AdsSettingsParcel settings) {
   }

   @Override
   public final void setLegacyListener(rc0 legacyListener) {
   }

   @Override
   public final AdEventListener getAdListener() {
      return null;
   }

   @Override
   public final AppEventHandler getAppEventListener() {
      return null;
   }

   @Override
   public final PurchaseHandler getInAppPurchaseListener() {
      return null;
   }

   @Override
   public final void setPaidEventListener(PaidEventListener paidEventListener) {
   }

   @Override
   public final void setCustomRenderListener(CustomRenderListener listener) {
   }

   @Override
   public final void setAdEventCallback(CallbackInterface listener) {
   }

   @Override
   public final void setMetadata(w90 metadata) {
   }

   @Override
   public final Bundle getExtras() {
      return new Bundle();
   }

   @Override
   public final void setConsentService(ConsentService consentService) {
   }
}
