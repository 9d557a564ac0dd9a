package ads.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import parceling.ParcelWriter;
import parceling.ParcelableBase;

public final class VersionParcel extends ParcelableBase {
   public static final Parcelable.Creator<VersionParcel> CREATOR = new VersionParcelCreator();
   public final int version;

   public VersionParcel(int version) {
      this.version = version;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      int version = this.version;
      int start = ParcelWriter.beginObject(parcel);
      ParcelWriter.writeInt(parcel, 2, version);
      ParcelWriter.finishObject(parcel, start);
   }
}
