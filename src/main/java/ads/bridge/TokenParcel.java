/*
 * Wraps a single token string as a Parcelable whose only field is written under id 15, the id that
 * TokenParcelCreator reads back.
 */
package ads.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelableBase;
import parcel.ParcelWriter;

public final class TokenParcel extends ParcelableBase
{
    public static final Parcelable.Creator<TokenParcel> CREATOR;

    public final String token;

    static {
        CREATOR = new TokenParcelCreator();
    }

    TokenParcel(final String token) {
        this.token = token;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, int start) {
        start = ParcelWriter.begin(parcel);
        ParcelWriter.writeString(parcel, 15, this.token, false);
        ParcelWriter.finish(parcel, start);
    }
}
