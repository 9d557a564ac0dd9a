/*
 * Builds ad service objects on request. Each public create method packs its arguments and this
 * factory into a creator object, then calls create with a context and a boolean flag; the flag is
 * false everywhere except in createOverlayAd, where it comes from the activity's intent. Creator
 * classes reach the factory's collaborators through the package-level static getters. The only
 * mutable state is the error reporter, which stays null until setErrorReporter stores one.
 * logDebugEvent records a two-entry bundle through the ClientRegistry utility.
 */
package ads.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.google.android.gms.internal.ads.dg0;
import com.google.android.gms.internal.ads.fd0;
import com.google.android.gms.internal.ads.g90;
import com.google.android.gms.internal.ads.k90;
import com.google.android.gms.internal.ads.n90;
import com.google.android.gms.internal.ads.na0;
import com.google.android.gms.internal.ads.nh0;
import com.google.android.gms.internal.ads.rd0;
import com.google.android.gms.internal.ads.ty;
import com.google.android.gms.internal.ads.uy;
import com.google.android.gms.internal.ads.x50;
import com.google.android.gms.internal.ads.yw;

import obfuse.NPStringFog;

public final class AdServiceFactory {
   private final BuilderCallback builderCallback;
   private final AppListenerCallback appListener;
   private final AppEventCallback appEventListener;
   private final rd0 adUnitBuilder;
   private final k90 customClickListener;
   private final uy publisherAdListener;
   private final ty nativeAdListener;
   /**
    * The only non-final field. It is null from construction until setErrorReporter is called, so
    * readers through getErrorReporter must allow for null.
    */
   private na0 errorReporter;

   public AdServiceFactory(BuilderCallback builderCallback, AppListenerCallback appListener, AppEventCallback appEventListener, ty nativeAdListener, rd0 adUnitBuilder, k90 customClickListener, uy publisherAdListener) {
      this.builderCallback = builderCallback;
      this.appListener = appListener;
      this.appEventListener = appEventListener;
      this.nativeAdListener = nativeAdListener;
      this.adUnitBuilder = adUnitBuilder;
      this.customClickListener = customClickListener;
      this.publisherAdListener = publisherAdListener;
   }

   /**
    * The static accessors take the factory as an argument, which gives other classes in the
    * package read access to these private fields. setErrorReporter is the only way to change one
    * of them.
    */
   static AppListenerCallback getAppListener(AdServiceFactory factory) {
      return factory.appListener;
   }

   static BuilderCallback getBuilderCallback(AdServiceFactory factory) {
      return factory.builderCallback;
   }

   static AppEventCallback getAppEventListener(AdServiceFactory factory) {
      return factory.appEventListener;
   }

   static ty getNativeAdListener(AdServiceFactory factory) {
      return factory.nativeAdListener;
   }

   static k90 getCustomClickListener(AdServiceFactory factory) {
      return factory.customClickListener;
   }

   static na0 getErrorReporter(AdServiceFactory factory) {
      return factory.errorReporter;
   }

   static void setErrorReporter(AdServiceFactory factory, na0 errorReporter) {
      factory.errorReporter = errorReporter;
   }

   /**
    * Puts two string entries into a bundle: an empty value and the given ad unit id. It logs the
    * bundle through the ClientRegistry utility, together with the registry's version number, and
    * passes true as the final flag.
    */
   static void logDebugEvent(Context context, String adUnitId) {
      Bundle bundle = new Bundle();
      bundle.putString(NPStringFog.decode(""), "");
      bundle.putString(NPStringFog.decode(""), adUnitId);
      ClientRegistry.getUtil().logEvent(context, ClientRegistry.getVersionInfo().version, NPStringFog.decode(""), bundle, true);
   }

   public final AdLoaderBuilder createBannerManager(Context context, String adUnitId, x50 adRequest) {
      // Like every creator call except the one in createOverlayAd, this passes false as the second
      // create argument. The cast has to match the object the creator returns, or a
      // ClassCastException is thrown.
      return (AdLoaderBuilder)(new BannerManagerCreator(this, context, adUnitId, adRequest)).create(context, false);
   }

   public final AdServiceInterface createAdManagerWithSize(Context context, AdSizeInfo adSize, String adUnitId, x50 adRequest) {
      return (AdServiceInterface)(new AdManagerCreator(this, context, adSize, adUnitId, adRequest)).create(context, false);
   }

   public final AdServiceInterface createSearchManagerWithSize(Context context, AdSizeInfo adSize, String adUnitId, x50 adRequest) {
      return (AdServiceInterface)(new SearchManagerCreator(this, context, adSize, adUnitId, adRequest)).create(context, false);
   }

   public final AdLoader createRewardedManager(Context context, x50 adRequest) {
      return (AdLoader)(new BannerCreator(this, context, adRequest)).create(context, false);
   }

   /**
    * The argument order differs here: this creator takes the two frame layouts before the context.
    */
   public final yw createNativeAdViewDelegate(Context context, FrameLayout container, FrameLayout view) {
      return (yw)(new BannerViewCreator(this, container, view, context)).create(context, false);
   }

   public final g90 createNativeAdManager(Context context, x50 adRequest) {
      return (g90)(new NativeAdManagerCreator(this, context, adRequest)).create(context, false);
   }

   public final n90 createOverlayAd(Activity activity) {
      OverlayAdCreator val = new OverlayAdCreator(this, activity);
      // development stays false unless the launching intent carries the extra. A missing extra is
      // only logged and is not treated as an error.
      boolean development = false;
      Intent intent = activity.getIntent();
      String developmentKey = NPStringFog.decode("");
      if (intent.hasExtra(developmentKey)) {
         development = intent.getBooleanExtra(developmentKey, false);
      } else {
         nh0.d(NPStringFog.decode(""));
      }

      // The activity serves as both the creator's argument and the context passed to create,
      // together with the flag read above.
      return (n90)val.create(activity, development);
   }

   public final fd0 createVideoManager(Context context, String adUnitId, x50 adRequest) {
      return (fd0)(new RemoteAdCreator(this, context, adUnitId, adRequest)).create(context, false);
   }

   public final dg0 createSettingsManager(Context context, x50 adRequest) {
      return (dg0)(new InterstitialCreator(this, context, adRequest)).create(context, false);
   }
}
