/*
 * Checks that the bridge's parcelables survive a write and a read with nothing left unread.
 * readBack writes a value, rewinds and reads it through the given creator, and fails if the reader
 * stops short of the data written. The tests cover settings passed through VideoOptions, a config
 * made from JSON, and the token and version parcels.
 */
package ads.bridge;

import static org.junit.Assert.*;

import android.os.Parcel;
import android.os.Parcelable;

import ads.VideoOptions;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelsTest {
  private static <T> T readBack(Parcelable value, Parcelable.Creator<T> creator) {
    Parcel parcel = Parcel.obtain();
    value.writeToParcel(parcel, 0);
    parcel.setDataPosition(0);
    T read = creator.createFromParcel(parcel);
    // A reader that skipped a field would stop before dataSize, so this catches format mismatches
    // that field checks alone could miss.
    assertEquals("read to the end", parcel.dataSize(), parcel.dataPosition());
    return read;
  }

  @Test
  public void settingsWithVideoOptionsReadBack() {
    AdsSettingsParcel settings = new AdsSettingsParcel(true, false, true);
    // The three flags go from settings into VideoOptions, into a new settings parcel, through a
    // parcel and into VideoOptions again. Every step must keep start-muted, custom controls and
    // click-to-expand in the same positions.
    AdsSettingsParcel copy = readBack(new AdsSettingsParcel(new VideoOptions(settings)), AdsSettingsParcel.CREATOR);
    assertTrue(copy.startMuted);
    assertFalse(copy.customControlsRequested);
    assertTrue(copy.clickToExpandRequested);
    VideoOptions options = new VideoOptions(copy);
    assertTrue(options.isStartMuted());
    assertFalse(options.isCustomControlsRequested());
    assertTrue(options.isClickToExpandRequested());
  }

  @Test
  public void configFromJsonTokenAndVersionReadBack() throws Exception {
    // The four JSON keys are hidden strings (""), so each field reads the same entry.
    ConfigParcel config = readBack(ConfigParcel.fromJson(new JSONObject().put("", 7)), ConfigParcel.CREATOR);
    assertEquals(7, config.major);
    assertEquals(7, config.minor);
    assertEquals("7", config.name);
    assertEquals(7L, config.timestamp);

    assertEquals("token", readBack(new TokenParcel("token"), TokenParcel.CREATOR).token);
    // A null token reads back as null.
    assertEquals(null, readBack(new TokenParcel(null), TokenParcel.CREATOR).token);
    // A large int version survives unchanged.
    assertEquals(234310000, readBack(new VersionParcel(234310000), VersionParcel.CREATOR).version);
  }
}
