package parcel;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for Play services' safe-parcel reader: reads what {@link ParcelWriter} wrote.
 */
public final class ParcelReader {
  private ParcelReader() {}

  /** Reads the object header and returns the position where the object ends. */
  public static int validateHeader(Parcel in) {
    int header = readHeader(in);
    int size = readSize(in, header);
    if (getFieldId(header) != ParcelWriter.OBJECT_ID) {
      throw new BadParcelableException("Expected object header, got " + Integer.toHexString(header));
    }
    int end = in.dataPosition() + size;
    if (end < in.dataPosition() || end > in.dataSize()) {
      throw new BadParcelableException("Size read is invalid start=" + in.dataPosition() + " end=" + end);
    }
    return end;
  }

  public static int readHeader(Parcel in) {
    return in.readInt();
  }

  public static int getFieldId(int header) {
    return header & 0xFFFF;
  }

  public static void skipField(Parcel in, int header) {
    int size = readSize(in, header);
    in.setDataPosition(in.dataPosition() + size);
  }

  public static void ensureAtEnd(Parcel in, int end) {
    if (in.dataPosition() != end) {
      throw new BadParcelableException("Overread allowed size end=" + end);
    }
  }

  public static int readInt(Parcel in, int header) {
    readSize(in, header);
    return in.readInt();
  }

  public static long readLong(Parcel in, int header) {
    readSize(in, header);
    return in.readLong();
  }

  public static boolean readBoolean(Parcel in, int header) {
    return readInt(in, header) != 0;
  }

  public static String readString(Parcel in, int header) {
    int size = readSize(in, header);
    if (size == 0) {
      return null;
    }
    int start = in.dataPosition();
    String value = in.readString();
    in.setDataPosition(start + size);
    return value;
  }

  public static Bundle readBundle(Parcel in, int header) {
    int size = readSize(in, header);
    if (size == 0) {
      return null;
    }
    int start = in.dataPosition();
    Bundle value = in.readBundle();
    in.setDataPosition(start + size);
    return value;
  }

  public static java.util.ArrayList<String> readStringList(Parcel in, int header) {
    int size = readSize(in, header);
    if (size == 0) {
      return null;
    }
    int start = in.dataPosition();
    java.util.ArrayList<String> value = in.createStringArrayList();
    in.setDataPosition(start + size);
    return value;
  }

  public static <T> T[] readTypedArray(Parcel in, int header, Parcelable.Creator<T> creator) {
    int size = readSize(in, header);
    if (size == 0) {
      return null;
    }
    int start = in.dataPosition();
    T[] value = in.createTypedArray(creator);
    in.setDataPosition(start + size);
    return value;
  }

  private static int readSize(Parcel in, int header) {
    int size = header >>> 16;
    return size == 0xFFFF ? in.readInt() : size;
  }
}
