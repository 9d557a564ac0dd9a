package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for Play services' user property parcel: a property's name, value and origin. */
public final class t9_2 implements Parcelable {
  public static final Creator<t9_2> CREATOR = new Creator<t9_2>() {
    @Override
    public t9_2 createFromParcel(Parcel in) {
      return new t9_2(in.readString(), in.readString(), in.readString());
    }

    @Override
    public t9_2[] newArray(int size) {
      return new t9_2[size];
    }
  };

  public final String name;
  public final String value;
  public final String origin;

  public t9_2(String name, String value, String origin) {
    this.name = name;
    this.value = value;
    this.origin = origin;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(name);
    dest.writeString(value);
    dest.writeString(origin);
  }
}
