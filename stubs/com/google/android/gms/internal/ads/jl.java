package com.google.android.gms.internal.ads;

import android.os.BadParcelableException;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for Play services' ad parcel helper: nullable parcelables, interfaces and booleans.
 */
public final class jl {
  /** Value written for a true boolean. */
  public static final int b = 1;

  private jl() {}

  /** Reads a parcelable written by {@link #d} or {@link #e}, or null. */
  public static Parcelable a(Parcel in, Parcelable.Creator<?> creator) {
    return in.readInt() == 0 ? null : (Parcelable) creator.createFromParcel(in);
  }

  /** Checks that the call's arguments were read to the end. */
  public static void c(Parcel in) {
    int left = in.dataAvail();
    if (left > 0) {
      throw new BadParcelableException("Parcel data not fully consumed, unread size: " + left);
    }
  }

  /** Writes a parcelable argument, or null. */
  public static void d(Parcel out, Parcelable value) {
    write(out, value, 0);
  }

  /** Writes a parcelable result, or null. */
  public static void e(Parcel out, Parcelable value) {
    write(out, value, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
  }

  /** Writes the binder of an interface, or null. */
  public static void f(Parcel out, IInterface value) {
    out.writeStrongBinder(value == null ? null : value.asBinder());
  }

  public static boolean g(Parcel in) {
    return in.readInt() != 0;
  }

  private static void write(Parcel out, Parcelable value, int flags) {
    if (value == null) {
      out.writeInt(0);
    } else {
      out.writeInt(1);
      value.writeToParcel(out, flags);
    }
  }
}
