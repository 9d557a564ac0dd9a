/*
 * Parcelable with no fields of its own: writing emits an empty object and reading discards
 * whatever fields the parcel holds.
 */
package ads.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;
import parcel.ParcelWriter;
import parcel.ParcelableBase;

/**
 * Parcel the ad service sends with an ad's failure or video request; it carries no fields here.
 */
public final class AdRequest extends ParcelableBase {
    public static final Parcelable.Creator<AdRequest> CREATOR = new Parcelable.Creator<AdRequest>() {
        @Override
        public AdRequest createFromParcel(Parcel parcel) {
            // Headers up to end are skipped one by one, consuming any fields the sender included.
            int end = ParcelReader.validateHeader(parcel);
            while (parcel.dataPosition() < end) {
                ParcelReader.skipField(parcel, ParcelReader.readHeader(parcel));
            }
            ParcelReader.ensureAtEnd(parcel, end);
            return new AdRequest();
        }

        @Override
        public AdRequest[] newArray(int size) {
            return new AdRequest[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // begin followed at once by finish writes an object with zero fields, which CREATOR reads
        // back as a new empty AdRequest.
        ParcelWriter.finish(parcel, ParcelWriter.begin(parcel));
    }
}
