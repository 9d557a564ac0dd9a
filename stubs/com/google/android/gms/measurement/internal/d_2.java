package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for Play services' conditional user property parcel: a user property kept for a package and origin. */
public final class d_2 implements Parcelable {
  public static final Creator<d_2> CREATOR = new Creator<d_2>() {
    @Override
    public d_2 createFromParcel(Parcel in) {
      return new d_2(in.readString(), in.readString(), in.readTypedObject(t9_2.CREATOR));
    }

    @Override
    public d_2[] newArray(int size) {
      return new d_2[size];
    }
  };

  public final String packageName;
  public final String origin;
  public final t9_2 property;

  public d_2(String packageName, String origin, t9_2 property) {
    this.packageName = packageName;
    this.origin = origin;
    this.property = property;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Three untagged fields; Play services' parcel uses SafeParcelable's tagged layout and adds
    // trigger and expiry data.
    dest.writeString(packageName);
    dest.writeString(origin);
    dest.writeTypedObject(property, flags);
  }
}
