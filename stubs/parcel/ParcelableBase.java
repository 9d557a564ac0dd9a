package parcel;

import android.os.Parcelable;

/**
 * Stand-in for Play services' safe-parcelable base: a Parcelable whose fields are written by
 * {@link ParcelWriter} and read back by {@link ParcelReader}.
 */
public abstract class ParcelableBase implements Parcelable {
  @Override
  public int describeContents() {
    return 0;
  }
}
