/*
 * Reads a VersionParcel from a framed parcel. Only field 2 is taken, as the version, and every
 * other field is skipped.
 */
package ads.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class VersionParcelCreator implements Parcelable.Creator<VersionParcel> {
   @Override
   public final VersionParcel createFromParcel(Parcel parcel) {
      int end = ParcelReader.validateHeader(parcel);
      // Stays 0 when field 2 is absent. If field 2 repeats, the last value read wins.
      int version = 0;
      while (parcel.dataPosition() < end) {
         int header = ParcelReader.readHeader(parcel);
         if (ParcelReader.getFieldId(header) == 2) {
            version = ParcelReader.readInt(parcel, header);
         } else {
            ParcelReader.skipField(parcel, header);
         }
      }
      // Fails unless reading ended exactly where the frame's header said it would.
      ParcelReader.ensureAtEnd(parcel, end);
      return new VersionParcel(version);
   }

   @Override
   public final VersionParcel[] newArray(int size) {
      return new VersionParcel[size];
   }
}
