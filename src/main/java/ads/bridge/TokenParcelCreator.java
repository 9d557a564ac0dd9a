/*
 * Reads a TokenParcel by walking the field headers up to the end position from validateHeader,
 * keeping id 15 as the token and skipping every other id.
 */
package ads.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class TokenParcelCreator implements Parcelable.Creator<TokenParcel> {

    @Override
    public final TokenParcel createFromParcel(final Parcel parcel)
    {
        final int end = ParcelReader.validateHeader(parcel);
        String token = null;
        // Unknown ids are skipped, so extra fields do not break reading. If id 15 is absent the
        // token stays null, and if it appears twice the last value wins.
        while (parcel.dataPosition() < end) {
            final int header = ParcelReader.readHeader(parcel);
            if (ParcelReader.getFieldId(header) != 15) {
                ParcelReader.skipField(parcel, header);
            }
            else {
                token = ParcelReader.readString(parcel, header);
            }
        }
        // Confirms that the loop stopped exactly at the block end before the object is built.
        ParcelReader.ensureAtEnd(parcel, end);
        return new TokenParcel(token);
    }

    @Override
    public final TokenParcel[] newArray(final int n)
    {
        return new TokenParcel[n];
    }
}
