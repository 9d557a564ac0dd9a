package ads.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import ads.VideoOptions;
import parcel.ParcelableBase;
import parcel.ParcelWriter;

public final class AdsSettingsParcel extends ParcelableBase
{
    public static final Parcelable.Creator<AdsSettingsParcel> CREATOR;
    public final boolean adsEnabled;
    public final boolean personalized;
    public final boolean restricted;

    static {
        CREATOR = new AdsSettingsParcelCreator();
    }

    public AdsSettingsParcel(final boolean adsEnabled, final boolean personalized, final boolean restricted) {
        this.adsEnabled = adsEnabled;
        this.personalized = personalized;
        this.restricted = restricted;
    }

    public AdsSettingsParcel(final VideoOptions videoOptions) {
        this(videoOptions.isStartMuted(), videoOptions.isCustomControlsRequested(), videoOptions.isClickToExpandRequested());
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        final boolean b = this.adsEnabled;
        final int a = ParcelWriter.begin(parcel);
        ParcelWriter.writeBoolean(parcel, 2, b);
        ParcelWriter.writeBoolean(parcel, 3, this.personalized);
        ParcelWriter.writeBoolean(parcel, 4, this.restricted);
        ParcelWriter.finish(parcel, a);
    }
}
