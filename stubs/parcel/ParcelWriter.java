package parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for Play services' safe-parcel writer. An object is a header (id {@link #OBJECT_ID}, size),
 * then its fields; each field is a header int holding its id in the low 16 bits and its size in the
 * high 16 bits, or 0xFFFF there with the size in the next int, then its value.
 */
public final class ParcelWriter {
  static final int OBJECT_ID = 20293;

  private ParcelWriter() {}

  /** Writes an object header and returns the position that {@link #finish} closes. */
  public static int begin(Parcel out) {
    return beginField(out, OBJECT_ID);
  }

  /** Writes the size of the object begun at {@code start}. */
  public static void finish(Parcel out, int start) {
    finishField(out, start);
  }

  public static void writeInt(Parcel out, int id, int value) {
    out.writeInt(4 << 16 | id);
    out.writeInt(value);
  }

  public static void writeLong(Parcel out, int id, long value) {
    out.writeInt(8 << 16 | id);
    out.writeLong(value);
  }

  public static void writeBoolean(Parcel out, int id, boolean value) {
    writeInt(out, id, value ? 1 : 0);
  }

  public static void writeString(Parcel out, int id, String value, boolean writeNull) {
    if (value == null) {
      writeNull(out, id, writeNull);
      return;
    }
    int start = beginField(out, id);
    out.writeString(value);
    finishField(out, start);
  }

  public static void writeBundle(Parcel out, int id, Bundle value, boolean writeNull) {
    if (value == null) {
      writeNull(out, id, writeNull);
      return;
    }
    int start = beginField(out, id);
    out.writeBundle(value);
    finishField(out, start);
  }

  public static void writeStringList(Parcel out, int id, java.util.List<String> value, boolean writeNull) {
    if (value == null) {
      writeNull(out, id, writeNull);
      return;
    }
    int start = beginField(out, id);
    out.writeStringList(value);
    finishField(out, start);
  }

  public static <T extends Parcelable> void writeTypedArray(
      Parcel out, int id, T[] value, int flags, boolean writeNull) {
    if (value == null) {
      writeNull(out, id, writeNull);
      return;
    }
    int start = beginField(out, id);
    out.writeTypedArray(value, flags);
    finishField(out, start);
  }

  private static void writeNull(Parcel out, int id, boolean writeNull) {
    if (writeNull) {
      out.writeInt(id);
    }
  }

  private static int beginField(Parcel out, int id) {
    out.writeInt(0xFFFF0000 | id);
    out.writeInt(0);
    return out.dataPosition();
  }

  private static void finishField(Parcel out, int start) {
    int end = out.dataPosition();
    out.setDataPosition(start - 4);
    out.writeInt(end - start);
    out.setDataPosition(end);
  }
}
