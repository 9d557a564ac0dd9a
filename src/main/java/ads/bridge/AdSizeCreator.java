/*
 * Rebuilds an AdSizeInfo from a parcel in the tagged-field layout that AdSizeInfo.writeToParcel
 * produces. It reads a header to find where the object ends, then loops over fields, storing each
 * known id from 2 to 16 in a local and skipping unknown ids, so fields may arrive in any order.
 * When the loop is done it checks the end position and passes all the locals to the private
 * AdSizeInfo constructor.
 */
package ads.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class AdSizeCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel proxy) {
      // The end position returned here bounds the loop below and is checked again by ensureAtEnd.
      int end = ParcelReader.validateHeader(proxy);
      // Any field missing from the parcel keeps its default here: null, zero or false. isBanner
      // falls back to false, unlike the no-argument AdSizeInfo constructor, which sets it to true.
      String sizeString = null;
      AdSizeInfo[] sizes = null;
      int height = 0;
      int screenHeight = 0;
      boolean isBanner = false;
      int width = 0;
      int screenWidth = 0;
      boolean isFluid = false;
      boolean isFixed = false;
      boolean isSearch = false;
      boolean isCustom = false;
      boolean isLarge = false;
      boolean isInline = false;
      boolean isSmartBanner = false;
      boolean isInterstitial = false;

      while(proxy.dataPosition() < end) {
         int header = ParcelReader.readHeader(proxy);
         // The ids match writeToParcel: 2 is sizeString, 3 to 7 are the dimensions and isBanner, 8
         // is the nested sizes, and 9 to 16 are the remaining flags.
         switch(ParcelReader.getFieldId(header)) {
         case 2:
            sizeString = ParcelReader.readString(proxy, header);
            break;
         case 3:
            height = ParcelReader.readInt(proxy, header);
            break;
         case 4:
            screenHeight = ParcelReader.readInt(proxy, header);
            break;
         case 5:
            isBanner = ParcelReader.readBoolean(proxy, header);
            break;
         case 6:
            width = ParcelReader.readInt(proxy, header);
            break;
         case 7:
            screenWidth = ParcelReader.readInt(proxy, header);
            break;
         case 8:
            // Nested entries are read through the same CREATOR, so each one passes back through
            // this method.
            sizes = ParcelReader.readTypedArray(proxy, header, AdSizeInfo.CREATOR);
            break;
         case 9:
            isFluid = ParcelReader.readBoolean(proxy, header);
            break;
         case 10:
            isFixed = ParcelReader.readBoolean(proxy, header);
            break;
         case 11:
            isSearch = ParcelReader.readBoolean(proxy, header);
            break;
         case 12:
            isCustom = ParcelReader.readBoolean(proxy, header);
            break;
         case 13:
            isLarge = ParcelReader.readBoolean(proxy, header);
            break;
         case 14:
            isInline = ParcelReader.readBoolean(proxy, header);
            break;
         case 15:
            isSmartBanner = ParcelReader.readBoolean(proxy, header);
            break;
         case 16:
            isInterstitial = ParcelReader.readBoolean(proxy, header);
            break;
         default:
            // Unknown ids are skipped rather than rejected, so a parcel that carries extra fields
            // still loads.
            ParcelReader.skipField(proxy, header);
         }
      }

      ParcelReader.ensureAtEnd(proxy, end);
      // The arguments go in id order, 2 through 16, which is the parameter order of the private
      // constructor.
      return new AdSizeInfo(sizeString, height, screenHeight, isBanner, width, screenWidth, sizes, isFluid, isFixed, isSearch, isCustom, isLarge, isInline, isSmartBanner, isInterstitial);
   }

   @Override
   public final Object[] newArray(int size) {
      // Returns a typed array of the requested length in which every slot is null.
      return new AdSizeInfo[size];
   }
}
