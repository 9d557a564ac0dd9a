package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for Play services' event parcel: an event's name, parameters and origin. */
public final class v_2 implements Parcelable {
  public static final Creator<v_2> CREATOR = new Creator<v_2>() {
    @Override
    public v_2 createFromParcel(Parcel in) {
      return new v_2(in.readString(), in.readBundle(v_2.class.getClassLoader()), in.readString());
    }

    @Override
    public v_2[] newArray(int size) {
      return new v_2[size];
    }
  };

  public final String name;
  public final Bundle params;
  public final String origin;

  public v_2(String name, Bundle params, String origin) {
    this.name = name;
    this.params = params;
    this.origin = origin;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(name);
    dest.writeBundle(params);
    dest.writeString(origin);
  }
}
