/*
 * Carries three video playback choices (start muted, custom controls requested, click to expand
 * requested) as an immutable Parcelable. It can be built from the booleans directly or copied from
 * a VideoOptions. writeToParcel stores the three flags as numbered fields between
 * ParcelWriter.begin and finish. AdsSettingsParcelCreator is registered as its CREATOR.
 */
package ads.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import ads.VideoOptions;
import parcel.ParcelableBase;
import parcel.ParcelWriter;

public final class AdsSettingsParcel extends ParcelableBase
{
    public static final Parcelable.Creator<AdsSettingsParcel> CREATOR;
    public final boolean startMuted;
    public final boolean customControlsRequested;
    public final boolean clickToExpandRequested;

    static {
        CREATOR = new AdsSettingsParcelCreator();
    }

    public AdsSettingsParcel(final boolean startMuted, final boolean customControlsRequested, final boolean clickToExpandRequested) {
        this.startMuted = startMuted;
        this.customControlsRequested = customControlsRequested;
        this.clickToExpandRequested = clickToExpandRequested;
    }

    /**
     * Reads the three flags from videoOptions once, so later changes to that VideoOptions do not
     * affect this parcel; a null argument throws NullPointerException.
     */
    public AdsSettingsParcel(final VideoOptions videoOptions) {
        this(videoOptions.isStartMuted(), videoOptions.isCustomControlsRequested(), videoOptions.isClickToExpandRequested());
    }

    /**
     * The flags go under field ids 2, 3 and 4. finish closes the block using the position that
     * begin returned, so begin must come first and finish last.
     */
    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        final int start = ParcelWriter.begin(parcel);
        ParcelWriter.writeBoolean(parcel, 2, this.startMuted);
        ParcelWriter.writeBoolean(parcel, 3, this.customControlsRequested);
        ParcelWriter.writeBoolean(parcel, 4, this.clickToExpandRequested);
        ParcelWriter.finish(parcel, start);
    }
}
