package ads.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

public final class TokenParcel extends AbstractSafeParcelable
{
    public static final Parcelable.Creator<TokenParcel> CREATOR;

    public final String token;

    static {
        CREATOR = (Parcelable.Creator)new TokenParcelCreator();
    }

    TokenParcel(final String token) {
        this.token = token;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, int start) {
        start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 15, this.token, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
