package ads.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class TokenParcelCreator implements Parcelable.Creator<TokenParcel> {

    @Override
    public final TokenParcel createFromParcel(final Parcel parcel)
    {
        final int end = SafeParcelReader.y(parcel);
        String token = null;
        while (parcel.dataPosition() < end) {
            final int header = SafeParcelReader.r(parcel);
            if (SafeParcelReader.getFieldId(header) != 15) {
                SafeParcelReader.x(parcel, header);
            }
            else {
                token = SafeParcelReader.f(parcel, header);
            }
        }
        SafeParcelReader.k(parcel, end);
        return new TokenParcel(token);
    }

    @Override
    public final TokenParcel[] newArray(final int n)
    {
        return new TokenParcel[n];
    }
}
