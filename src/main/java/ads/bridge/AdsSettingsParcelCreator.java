/*
 * Rebuilds an AdsSettingsParcel from a parcel by reading three boolean fields by id and skipping
 * any others.
 */
package ads.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class AdsSettingsParcelCreator implements Parcelable.Creator<AdsSettingsParcel> {
   @Override
   public final AdsSettingsParcel createFromParcel(Parcel parcel) {
      int end = ParcelReader.validateHeader(parcel);
      // All three start false, so a field absent from the parcel reads as false.
      boolean startMuted = false;
      boolean customControlsRequested = false;
      boolean clickToExpandRequested = false;
      // Fields may come in any order; the loop stops at the end offset from validateHeader, and a
      // repeated id keeps its last value.
      while (parcel.dataPosition() < end) {
         int header = ParcelReader.readHeader(parcel);
         switch (ParcelReader.getFieldId(header)) {
         case 2:
            startMuted = ParcelReader.readBoolean(parcel, header);
            break;
         case 3:
            customControlsRequested = ParcelReader.readBoolean(parcel, header);
            break;
         case 4:
            clickToExpandRequested = ParcelReader.readBoolean(parcel, header);
            break;
         // Ids other than 2, 3 and 4, including 1, are skipped, so the object's data is consumed
         // in full.
         default:
            ParcelReader.skipField(parcel, header);
         }
      }
      ParcelReader.ensureAtEnd(parcel, end);
      return new AdsSettingsParcel(startMuted, customControlsRequested, clickToExpandRequested);
   }

   @Override
   public final AdsSettingsParcel[] newArray(int size) {
      return new AdsSettingsParcel[size];
   }
}
