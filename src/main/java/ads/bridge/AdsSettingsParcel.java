package ads.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import ads.VideoOptions;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

public final class AdsSettingsParcel extends AbstractSafeParcelable
{
    public static final Parcelable.Creator<AdsSettingsParcel> CREATOR;
    public final boolean adsEnabled;
    public final boolean personalized;
    public final boolean restricted;

    static {
        CREATOR = (Parcelable.Creator)new AdsSettingsParcelCreator();
    }

    public AdsSettingsParcel(final boolean adsEnabled, final boolean personalized, final boolean restricted) {
        this.adsEnabled = adsEnabled;
        this.personalized = personalized;
        this.restricted = restricted;
    }

    public AdsSettingsParcel(final VideoOptions videoOptions) {
        this(videoOptions.c(), videoOptions.b(), videoOptions.a());
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        final boolean b = this.adsEnabled;
        final int a = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBoolean(parcel, 2, b);
        SafeParcelWriter.writeBoolean(parcel, 3, this.personalized);
        SafeParcelWriter.writeBoolean(parcel, 4, this.restricted);
        SafeParcelWriter.finishObjectHeader(parcel, a);
    }
}
