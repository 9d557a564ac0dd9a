/*
 * Parcelable wrapper for a single int, which writeToParcel places inside a begin/finish frame.
 */
package ads.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelWriter;
import parcel.ParcelableBase;

public final class VersionParcel extends ParcelableBase {
   public static final Parcelable.Creator<VersionParcel> CREATOR = new VersionParcelCreator();
   public final int version;

   public VersionParcel(int version) {
      this.version = version;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      int version = this.version;
      int start = ParcelWriter.begin(parcel);
      // The value goes out as field id 2, so a reader has to look for id 2, not 1.
      ParcelWriter.writeInt(parcel, 2, version);
      ParcelWriter.finish(parcel, start);
   }
}
