/*
 * Rebuilds a SignInState from a parcel by reading field ids 1, 2 and 3 into version code, state
 * and extras, the same ids SignInState.writeToParcel writes.
 */
package signin;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class SignInStateCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = ParcelReader.validateHeader(parcel);
    int versionCode = 0;
    int state = 0;
    Bundle extras = null;
    // Fields may arrive in any order. Unknown ids are skipped and absent ones keep 0, 0 or null,
    // so a parcel carrying only field 2 gives version 0 and null extras.
    while (parcel.dataPosition() < end) {
      int header = ParcelReader.readHeader(parcel);
      switch (ParcelReader.getFieldId(header)) {
        case 1:
          versionCode = ParcelReader.readInt(parcel, header);
          break;
        case 2:
          state = ParcelReader.readInt(parcel, header);
          break;
        case 3:
          extras = ParcelReader.readBundle(parcel, header);
          break;
        default:
          ParcelReader.skipField(parcel, header);
          break;
      }
    }
    ParcelReader.ensureAtEnd(parcel, end);
    return new SignInState(versionCode, state, extras);
  }

  @Override
  public final Object[] newArray(int size) {
    return new SignInState[size];
  }
}
