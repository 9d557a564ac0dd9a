/*
 * An immutable record of two ints, a string and a long. It can be built from JSON by fromJson and
 * written to a parcel as tagged fields 1 to 4.
 */
package ads.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import obfuse.NPStringFog;

import org.json.JSONException;
import org.json.JSONObject;

import parcel.ParcelWriter;
import parcel.ParcelableBase;

public final class ConfigParcel extends ParcelableBase {
   public static final Parcelable.Creator<ConfigParcel> CREATOR = new ConfigParcelCreator();
   public final int major;
   public final int minor;
   public final String name;
   public final long timestamp;

   public ConfigParcel(int major, int minor, String name, long timestamp) {
      this.major = major;
      this.minor = minor;
      this.name = name;
      this.timestamp = timestamp;
   }

   /**
    * Each getter is strict: org.json throws JSONException when a key is missing or its value can't
    * be converted. One bad key therefore fails the whole parse, and no partial object is returned.
    */
   public static ConfigParcel fromJson(JSONObject configJson) throws JSONException {
      int major = configJson.getInt(NPStringFog.decode(""));
      int minor = configJson.getInt(NPStringFog.decode(""));
      String id = configJson.getString(NPStringFog.decode(""));
      long timestamp = configJson.getLong(NPStringFog.decode(""));
      return new ConfigParcel(major, minor, id, timestamp);
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      int major = this.major;
      int start = ParcelWriter.begin(parcel);
      // The field ids 1 to 4 follow the constructor order, and a reader has to look for the same
      // ids.
      ParcelWriter.writeInt(parcel, 1, major);
      ParcelWriter.writeInt(parcel, 2, this.minor);
      ParcelWriter.writeString(parcel, 3, this.name, false);
      ParcelWriter.writeLong(parcel, 4, this.timestamp);
      ParcelWriter.finish(parcel, start);
   }
}
