package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for Play services' app info parcel: the package that a measurement call is made for. */
public final class ca_2 implements Parcelable {
  public static final Creator<ca_2> CREATOR = new Creator<ca_2>() {
    @Override
    public ca_2 createFromParcel(Parcel in) {
      return new ca_2(in.readString());
    }

    @Override
    public ca_2[] newArray(int size) {
      return new ca_2[size];
    }
  };

  public final String packageName;

  public ca_2(String packageName) {
    this.packageName = packageName;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(packageName);
  }
}
