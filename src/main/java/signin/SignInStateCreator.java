package signin;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class SignInStateCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int validateObjectHeader = ParcelReader.validateHeader(parcel);
    int versionCode = 0;
    int state = 0;
    Bundle extras = null;
    while (parcel.dataPosition() < validateObjectHeader) {
      int readHeader = ParcelReader.readHeader(parcel);
      switch (ParcelReader.getFieldId(readHeader)) {
        case 1:
          versionCode = ParcelReader.readInt(parcel, readHeader);
          break;
        case 2:
          state = ParcelReader.readInt(parcel, readHeader);
          break;
        case 3:
          extras = ParcelReader.readBundle(parcel, readHeader);
          break;
        default:
          ParcelReader.skipField(parcel, readHeader);
          break;
      }
    }
    ParcelReader.ensureAtEnd(parcel, validateObjectHeader);
    return new SignInState(versionCode, state, extras);
  }

  @Override
  public final Object[] newArray(int size) {
    return new SignInState[size];
  }
}
