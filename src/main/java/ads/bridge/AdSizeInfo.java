/*
 * Describes an ad size in dp together with its screen dimensions, and carries it between processes
 * as a Parcelable. The Context constructor derives everything from the first requested AdSize and
 * the display metrics: it expands a full-width (-1) width and an auto (-2) height into concrete dp
 * values and fills screenWidth and screenHeight. The private constructor, the static factories and
 * AdSizeCreator set the fields directly instead. writeToParcel and AdSizeCreator have to use the
 * same field ids, 2 to 16, so that a round trip restores every field.
 */
package ads.bridge;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.google.android.gms.internal.ads.gh0;

import ads.AdSizes;
import ads.AdSize;

import obfuse.NPStringFog;

import parcel.ParcelWriter;
import parcel.ParcelableBase;

public final class AdSizeInfo extends ParcelableBase {
   public static final Parcelable.Creator<AdSizeInfo> CREATOR = new AdSizeCreator();
   public final int height;
   public final int screenHeight;
   public final boolean isBanner;
   public final int width;
   public final int screenWidth;
   public final String sizeString;
   public final AdSizeInfo[] sizes;
   public final boolean isFluid;
   public final boolean isFixed;
   /**
    * The six flags from isSearch onward are not final, so holders can change them after
    * construction; the fields above them are fixed once set.
    */
   public boolean isSearch;
   public boolean isCustom;
   public boolean isLarge;
   public boolean isInline;
   public boolean isSmartBanner;
   public boolean isInterstitial;

   /**
    * Default instance: isBanner is true, and every other number, flag and array is zero, false or
    * null.
    */
   public AdSizeInfo() {
      this(NPStringFog.decode(""), 0, 0, true, 0, 0, null, false, false, false, false, false, false, false, false);
   }

   AdSizeInfo(String sizeString, int height, int screenHeight, boolean isBanner, int width, int screenWidth, AdSizeInfo[] sizes, boolean isFluid, boolean isFixed, boolean isSearch, boolean isCustom, boolean isLarge, boolean isInline, boolean isSmartBanner, boolean isInterstitial) {
      this.sizeString = sizeString;
      this.height = height;
      this.screenHeight = screenHeight;
      this.isBanner = isBanner;
      this.width = width;
      this.screenWidth = screenWidth;
      this.sizes = sizes;
      this.isFluid = isFluid;
      this.isFixed = isFixed;
      this.isSearch = isSearch;
      this.isCustom = isCustom;
      this.isLarge = isLarge;
      this.isInline = isInline;
      this.isSmartBanner = isSmartBanner;
      this.isInterstitial = isInterstitial;
   }

   public AdSizeInfo(Context context, AdSize adSize) {
      this(context, new AdSize[]{adSize});
   }

   /**
    * Only specs[0] sets the dimensions, the flags and sizeString. An empty array throws
    * ArrayIndexOutOfBoundsException on the first line, and the remaining entries matter only for
    * the sizes array.
    */
   public AdSizeInfo(Context context, AdSize[] specs) {
      AdSize spec = specs[0];
      this.isBanner = false;
      boolean fluid = spec.isFluid();
      this.isFluid = fluid;
      this.isInline = AdSizes.isInlineAdaptive(spec);
      this.isSmartBanner = AdSizes.isAnchoredAdaptive(spec);
      // isInterstitial comes from the same inline-adaptive check as isInline, and this local
      // selects the third branch below.
      boolean interstitial = this.isInterstitial = AdSizes.isInlineAdaptive(spec);
      int adHeight;
      // The branches are tried in order, so a fluid spec never reaches the adaptive cases. An
      // anchored adaptive spec takes its height from AdSizes.getHeight rather than from
      // getInlineAdaptiveHeight.
      if (fluid) {
         AdSize fluidSpec = AdSize.FLUID;
         this.width = fluidSpec.getWidth();
         adHeight = fluidSpec.getHeight();
         this.height = adHeight;
      } else if (this.isSmartBanner) {
         this.width = spec.getWidth();
         adHeight = AdSizes.getHeight(spec);
         this.height = adHeight;
      } else if (interstitial) {
         this.width = spec.getWidth();
         adHeight = spec.getInlineAdaptiveHeight();
         this.height = adHeight;
      } else {
         this.width = spec.getWidth();
         adHeight = spec.getHeight();
         this.height = adHeight;
      }

      // A width of -1 asks for the full screen width, and a height of -2 asks for a height picked
      // from the screen height; both are resolved below.
      boolean fullWidth = this.width == -1;
      boolean autoHeight = adHeight == -2;

      DisplayMetrics metrics = context.getResources().getDisplayMetrics();
      int widthDp;
      if (fullWidth) {
         ClientRegistry.getUtil();
         int widthPx;
         // Only a landscape screen under 600 dp tall takes the longer path. Portrait screens and
         // taller landscape screens use metrics.widthPixels unchanged.
         if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            DisplayMetrics landscapeMetrics = context.getResources().getDisplayMetrics();
            if ((int)(landscapeMetrics.heightPixels / landscapeMetrics.density) < 600) {
               ClientRegistry.getUtil();
               DisplayMetrics realMetrics = context.getResources().getDisplayMetrics();
               WindowManager windowManager = (WindowManager)context.getSystemService(NPStringFog.decode(""));
               // If there is no window manager, or the real display size differs from the app's
               // display size, the width is also left as metrics.widthPixels.
               if (windowManager != null) {
                  Display display = windowManager.getDefaultDisplay();
                  display.getRealMetrics(realMetrics);
                  int realHeight = realMetrics.heightPixels;
                  int realWidth = realMetrics.widthPixels;
                  display.getMetrics(realMetrics);
                  int appHeight = realMetrics.heightPixels;
                  int appWidth = realMetrics.widthPixels;
                  if (appHeight == realHeight && appWidth == realWidth) {
                     // Real and app sizes match: subtract the looked-up dimension from the width.
                     int fullWidthPx = metrics.widthPixels;
                     ClientRegistry.getUtil();
                     Resources resources = context.getResources();
                     String defType = NPStringFog.decode("");
                     int identifier = resources.getIdentifier(NPStringFog.decode(""), defType, "");
                     // Nothing is subtracted unless getIdentifier finds the resource, that is,
                     // unless identifier is greater than 0.
                     widthPx = fullWidthPx - (identifier > 0 ? context.getResources().getDimensionPixelSize(identifier) : 0);
                     this.screenWidth = widthPx;
                  } else {
                     widthPx = metrics.widthPixels;
                     this.screenWidth = widthPx;
                  }
               } else {
                  widthPx = metrics.widthPixels;
                  this.screenWidth = widthPx;
               }
            } else {
               widthPx = metrics.widthPixels;
               this.screenWidth = widthPx;
            }
         } else {
            widthPx = metrics.widthPixels;
            this.screenWidth = widthPx;
         }

         // Round the width in dp up unless it is within 0.01 of a whole number.
         double widthDpExact = widthPx / metrics.density;
         // For example, 1080 px at density 2.625 is 411.43 dp; this truncates to 411, and the 0.43
         // remainder raises it to 412. 720 px at density 2.0 is exactly 360 and stays 360.
         widthDp = (int)widthDpExact;
         if (widthDpExact - widthDp >= 0.01D) {
            ++widthDp;
         }
      } else {
         // A fixed width is already in dp, so it is used unchanged as widthDp and passed with the
         // metrics to gh0.r to get screenWidth.
         widthDp = this.width;
         ClientRegistry.getUtil();
         this.screenWidth = gh0.r(metrics, this.width);
      }

      int heightDp;
      if (autoHeight) {
         // getHeightTier picks heightDp only for an auto height; otherwise the stored height is
         // used as given.
         heightDp = getHeightTier(metrics);
      } else {
         heightDp = this.height;
      }

      ClientRegistry.getUtil();
      this.screenHeight = gh0.r(metrics, heightDp);
      String suffix = NPStringFog.decode("");
      // Fixed, non-adaptive sizes take spec.toString(), or a constant when the spec is fluid.
      // Adaptive sizes join their stored width and height. Any size with a -1 width or a -2 height
      // uses the resolved dp values instead.
      if (!fullWidth && !autoHeight) {
         if (!this.isSmartBanner && !this.isInterstitial) {
            if (!fluid) {
               this.sizeString = spec.toString();
            } else {
               this.sizeString = NPStringFog.decode("");
            }
         } else {
            this.sizeString = this.width + "" + this.height + suffix;
         }
      } else {
         this.sizeString = widthDp + "" + heightDp + suffix;
      }

      int length = specs.length;
      // The array is built only for two or more specs, and it includes the first spec again at
      // index 0. A single spec leaves sizes null.
      if (length > 1) {
         this.sizes = new AdSizeInfo[length];
         for (int index = 0; index < specs.length; index++) {
            this.sizes[index] = new AdSizeInfo(context, specs[index]);
         }
      } else {
         this.sizes = null;
      }

      // isCustom and isLarge are never assigned here, so, together with isBanner, isFixed and
      // isSearch, they stay false for every size built by this constructor.
      this.isFixed = false;
      this.isSearch = false;
   }

   public static int getPixelHeight(DisplayMetrics displayMetrics) {
      // Multiplies the dp tier by the density and truncates the result: a tier of 50 at density
      // 2.625 gives 131.25, which is returned as 131.
      return (int)(getHeightTier(displayMetrics) * displayMetrics.density);
   }

   // Ad height in dp chosen from the screen height in dp.
   private static int getHeightTier(DisplayMetrics displayMetrics) {
      // For example, 2340 px at density 2.625 is 891 dp, which is above 720, so the tier is 90.
      // Screens 400 dp tall or less get 32, and those from 401 to 720 dp get 50.
      int heightDp = (int)(displayMetrics.heightPixels / displayMetrics.density);
      if (heightDp <= 400) {
         return 32;
      } else {
         return heightDp <= 720 ? 50 : 90;
      }
   }

   /**
    * Sets only isLarge (field 13) to true, with zero dimensions and no nested sizes.
    */
   public static AdSizeInfo createInline() {
      return new AdSizeInfo(NPStringFog.decode(""), 0, 0, false, 0, 0, null, false, false, false, false, true, false, false, false);
   }

   /**
    * The same zero-sized shape, with only isCustom (field 12) set.
    */
   public static AdSizeInfo createInterstitial() {
      return new AdSizeInfo(NPStringFog.decode(""), 0, 0, false, 0, 0, null, false, false, false, true, false, false, false, false);
   }

   /**
    * The same zero-sized shape, with only isFluid (field 9) set.
    */
   public static AdSizeInfo createFluid() {
      return new AdSizeInfo(NPStringFog.decode(""), 0, 0, false, 0, 0, null, true, false, false, false, false, false, false, false);
   }

   /**
    * Passes the same arguments as the no-argument constructor, so the result has only isBanner
    * set.
    */
   public static AdSizeInfo createAnchored() {
      return new AdSizeInfo(NPStringFog.decode(""), 0, 0, true, 0, 0, null, false, false, false, false, false, false, false, false);
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      String sizeString = this.sizeString;
      // begin and finish bracket the fields. The ids written here are the ones AdSizeCreator
      // switches on, so any new field also needs a new case there.
      int start = ParcelWriter.begin(parcel);
      ParcelWriter.writeString(parcel, 2, sizeString, false);
      ParcelWriter.writeInt(parcel, 3, this.height);
      ParcelWriter.writeInt(parcel, 4, this.screenHeight);
      ParcelWriter.writeBoolean(parcel, 5, this.isBanner);
      ParcelWriter.writeInt(parcel, 6, this.width);
      ParcelWriter.writeInt(parcel, 7, this.screenWidth);
      // The nested array goes out as field 8, and on reading it is rebuilt entry by entry through
      // AdSizeInfo.CREATOR.
      ParcelWriter.writeTypedArray(parcel, 8, this.sizes, flags, false);
      ParcelWriter.writeBoolean(parcel, 9, this.isFluid);
      ParcelWriter.writeBoolean(parcel, 10, this.isFixed);
      ParcelWriter.writeBoolean(parcel, 11, this.isSearch);
      ParcelWriter.writeBoolean(parcel, 12, this.isCustom);
      ParcelWriter.writeBoolean(parcel, 13, this.isLarge);
      ParcelWriter.writeBoolean(parcel, 14, this.isInline);
      ParcelWriter.writeBoolean(parcel, 15, this.isSmartBanner);
      ParcelWriter.writeBoolean(parcel, 16, this.isInterstitial);
      ParcelWriter.finish(parcel, start);
   }
}
