package com.google.android.gms.internal.measurement;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for Play services' Parcel helper: typed objects, booleans, and the check that a call read all its data. */
public final class q0_2 {

  public static <T extends Parcelable> T a(Parcel parcel, Parcelable.Creator<T> creator) {
    return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
  }

  public static void c(Parcel parcel) {
    int unread = parcel.dataAvail();
    if (unread > 0) {
      throw new BadParcelableException("unread data: " + unread);
    }
  }

  public static boolean f(Parcel parcel) {
    return parcel.readInt() != 0;
  }
}
