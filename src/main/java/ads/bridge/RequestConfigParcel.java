/*
 * A Parcelable that carries two int flags, taken from a RequestConfiguration or read back from a
 * parcel. Both directions use numbered fields: 1 for the child flag and 2 for the under-age flag.
 * Writing frames them with ParcelWriter.begin and finish; reading checks the frame with
 * ParcelReader.validateHeader and ensureAtEnd.
 */
package ads.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import ads.RequestConfiguration;
import parcel.ParcelReader;
import parcel.ParcelWriter;
import parcel.ParcelableBase;

/**
 * The request configuration's tags as sent to the ad service.
 */
public final class RequestConfigParcel extends ParcelableBase {
    public static final Parcelable.Creator<RequestConfigParcel> CREATOR = new Parcelable.Creator<RequestConfigParcel>() {
        @Override
        public RequestConfigParcel createFromParcel(Parcel parcel) {
            int end = ParcelReader.validateHeader(parcel);
            // Stays -1 when the parcel has no field 1, and underAgeFlag likewise stays -1 without
            // field 2, so a missing field always reads as -1.
            int childFlag = -1;
            int underAgeFlag = -1;
            while (parcel.dataPosition() < end) {
                int header = ParcelReader.readHeader(parcel);
                switch (ParcelReader.getFieldId(header)) {
                case 1:
                    childFlag = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    underAgeFlag = ParcelReader.readInt(parcel, header);
                    break;
                // Unknown field ids are skipped rather than rejected, so a parcel with extra
                // fields still reads.
                default:
                    ParcelReader.skipField(parcel, header);
                }
            }
            // Checks that reading stopped exactly at the end that the header gave.
            ParcelReader.ensureAtEnd(parcel, end);
            return new RequestConfigParcel(childFlag, underAgeFlag);
        }

        @Override
        public RequestConfigParcel[] newArray(int size) {
            return new RequestConfigParcel[size];
        }
    };
    public final int childFlag;
    public final int underAgeFlag;

    RequestConfigParcel(int childFlag, int underAgeFlag) {
        this.childFlag = childFlag;
        this.underAgeFlag = underAgeFlag;
    }

    public RequestConfigParcel(RequestConfiguration configuration) {
        this(configuration.getChildFlag(), configuration.getUnderAgeFlag());
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // begin returns the position that finish needs to close the frame. The field ids written
        // here must match the ones the CREATOR reads.
        int start = ParcelWriter.begin(parcel);
        ParcelWriter.writeInt(parcel, 1, childFlag);
        ParcelWriter.writeInt(parcel, 2, underAgeFlag);
        ParcelWriter.finish(parcel, start);
    }
}
