/*
 * Reads a ConfigParcel from a parcel: two ints, a string and a long under ids 1 to 4, skipping
 * other ids.
 */
package ads.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class ConfigParcelCreator implements Parcelable.Creator<ConfigParcel> {
   @Override
   public final ConfigParcel createFromParcel(Parcel parcel) {
      int end = ParcelReader.validateHeader(parcel);
      // Defaults of 0, null and 0L stand for any field the parcel lacks.
      int major = 0;
      int minor = 0;
      String name = null;
      long timestamp = 0L;
      // Reading stops at the end from validateHeader, so fields may arrive in any order and a
      // repeated id keeps its last value.
      while (parcel.dataPosition() < end) {
         int header = ParcelReader.readHeader(parcel);
         switch (ParcelReader.getFieldId(header)) {
         case 1:
            major = ParcelReader.readInt(parcel, header);
            break;
         case 2:
            minor = ParcelReader.readInt(parcel, header);
            break;
         case 3:
            name = ParcelReader.readString(parcel, header);
            break;
         case 4:
            timestamp = ParcelReader.readLong(parcel, header);
            break;
         default:
            ParcelReader.skipField(parcel, header);
         }
      }
      ParcelReader.ensureAtEnd(parcel, end);
      return new ConfigParcel(major, minor, name, timestamp);
   }

   @Override
   public final ConfigParcel[] newArray(int size) {
      return new ConfigParcel[size];
   }
}
