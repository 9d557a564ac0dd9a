/*
 * Immutable holder of three video flags, copied from an AdsSettingsParcel when it is constructed;
 * later changes to the parcel do not reach it.
 */
package ads;

import ads.bridge.AdsSettingsParcel;

/**
 * Video options read from a settings parcel.
 */
public final class VideoOptions {
  private final boolean customControlsRequested;
  private final boolean startMuted;
  private final boolean clickToExpandRequested;

  /**
   * settingsParcel must not be null, since its fields are read directly.
   */
  public VideoOptions(AdsSettingsParcel settingsParcel) {
    this.startMuted = settingsParcel.startMuted;
    this.customControlsRequested = settingsParcel.customControlsRequested;
    this.clickToExpandRequested = settingsParcel.clickToExpandRequested;

  }

  public boolean isClickToExpandRequested() {
    return this.clickToExpandRequested;
  }

  public boolean isCustomControlsRequested() {
    return this.customControlsRequested;
  }

  public boolean isStartMuted() {
    return this.startMuted;
  }
}
