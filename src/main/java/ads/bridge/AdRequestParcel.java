/*
 * Carries an ad request across a binder as a field-tagged parcel. writeToParcel writes each field
 * under a fixed numeric id between begin and finish, and CREATOR reads those ids back into a slot
 * array before calling the constructor. Ids 10, 11 and 19 are never written and always come back
 * as null, matching the constructor's unused slots, so both sides must keep the same id, field and
 * type mapping for a round trip to give equal values.
 */
package ads.bridge;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import parcel.ParcelReader;
import parcel.ParcelWriter;
import parcel.ParcelableBase;

/**
 * An ad request as sent to the ad service.
 */
public final class AdRequestParcel extends ParcelableBase {
    public static final Parcelable.Creator<AdRequestParcel> CREATOR = new Parcelable.Creator<AdRequestParcel>() {
        @Override
        public AdRequestParcel createFromParcel(Parcel parcel) {
            // end is where this object's data stops; the loop reads one header at a time until the
            // position reaches it, so fields may arrive in any order.
            int end = ParcelReader.validateHeader(parcel);
            // One slot per field id with index 0 unused; 26 entries reach id 25, the highest id
            // written. A slot whose id never arrived stays null, and a repeated id keeps its last
            // value.
            Object[] values = new Object[26];
            while (parcel.dataPosition() < end) {
                int header = ParcelReader.readHeader(parcel);
                int id = ParcelReader.getFieldId(header);
                // Each id is read with the type writeToParcel writes it as, for example id 2 as a
                // long for birthday and id 5 as a string list for keywords.
                switch (id) {
                case 1: case 4: case 7: case 20: case 23: case 25:
                    values[id] = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    values[id] = ParcelReader.readLong(parcel, header);
                    break;
                case 3: case 13: case 14:
                    values[id] = ParcelReader.readBundle(parcel, header);
                    break;
                case 5: case 15: case 22:
                    values[id] = ParcelReader.readStringList(parcel, header);
                    break;
                case 6: case 8: case 18:
                    values[id] = ParcelReader.readBoolean(parcel, header);
                    break;
                case 9: case 12: case 16: case 17: case 21: case 24:
                    values[id] = ParcelReader.readString(parcel, header);
                    break;
                // Unknown ids, including 10, 11 and 19, are skipped whole, so the next header is
                // read from the right position.
                default:
                    ParcelReader.skipField(parcel, header);
                }
            }
            ParcelReader.ensureAtEnd(parcel, end);
            // The int, long and boolean parameters unbox their slots, so each of those ids must be
            // present; a parcel lacking id 23, for example, throws NullPointerException on
            // values[23]. The three unused arguments are passed null.
            return new AdRequestParcel((Integer) values[1], (Long) values[2], (Bundle) values[3], (Integer) values[4],
                    (List) values[5], (Boolean) values[6], (Integer) values[7], (Boolean) values[8], (String) values[9],
                    null, null, (String) values[12], (Bundle) values[13], (Bundle) values[14], (List) values[15],
                    (String) values[16], (String) values[17], (Boolean) values[18], null, (Integer) values[20],
                    (String) values[21], (List) values[22], (Integer) values[23], (String) values[24], (Integer) values[25]);
        }

        @Override
        public AdRequestParcel[] newArray(int size) {
            return new AdRequestParcel[size];
        }
    };
    public final int version;
    public final long birthday;
    public final Bundle networkExtras;
    public final int gender;
    /**
     * Holds whatever List the constructor received; reading fills it from the string list under id
     * 5.
     */
    public final List<String> keywords;
    public final boolean isTestDevice;
    /**
     * -1 when unset, as AdRequestInfoBuilder sets it; the same holds for underAgeTag.
     */
    public final int childDirectedTag;
    public final boolean manualImpressions;
    public final String publisherProvidedId;
    public final String contentUrl;
    public final Bundle customEventExtras;
    public final Bundle customTargeting;
    public final List<String> categoryExclusions;
    public final String requestAgent;
    public final String requestPackage;
    public final boolean isDesignedForFamilies;
    public final int underAgeTag;
    public final String maxContentRating;
    public final List<String> neighboringContentUrls;
    /**
     * Milliseconds; AdRequestInfoBuilder's default 60000 is one minute.
     */
    public final int httpTimeoutMillis;
    public final String adString;
    /**
     * A plain int rather than RequestConfiguration.PrivacyState; the builder's default 0 equals
     * PrivacyState.DEFAULT's value.
     */
    public final int privacyState;

    /** The three unnamed arguments are slots this client leaves empty. */
    public AdRequestParcel(int version, long birthday, Bundle networkExtras, int gender, List keywords, boolean isTestDevice,
            int childDirectedTag, boolean manualImpressions, String publisherProvidedId, Object unused10, Object unused11,
            String contentUrl, Bundle customEventExtras, Bundle customTargeting, List categoryExclusions, String requestAgent,
            String requestPackage, boolean isDesignedForFamilies, Object unused19, int underAgeTag, String maxContentRating,
            List neighboringContentUrls, int httpTimeoutMillis, String adString, int privacyState) {
        this.version = version;
        this.birthday = birthday;
        this.networkExtras = networkExtras;
        this.gender = gender;
        this.keywords = keywords;
        this.isTestDevice = isTestDevice;
        this.childDirectedTag = childDirectedTag;
        this.manualImpressions = manualImpressions;
        this.publisherProvidedId = publisherProvidedId;
        this.contentUrl = contentUrl;
        this.customEventExtras = customEventExtras;
        this.customTargeting = customTargeting;
        this.categoryExclusions = categoryExclusions;
        this.requestAgent = requestAgent;
        this.requestPackage = requestPackage;
        this.isDesignedForFamilies = isDesignedForFamilies;
        this.underAgeTag = underAgeTag;
        this.maxContentRating = maxContentRating;
        this.neighboringContentUrls = neighboringContentUrls;
        this.httpTimeoutMillis = httpTimeoutMillis;
        this.adString = adString;
        this.privacyState = privacyState;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // begin's return value is handed to finish once all fields are written, so every write
        // must come between the two calls.
        int start = ParcelWriter.begin(parcel);
        // Ids go out in ascending order with 10, 11 and 19 absent; the reader doesn't need this
        // order, but each id must match its case in CREATOR.
        ParcelWriter.writeInt(parcel, 1, version);
        ParcelWriter.writeLong(parcel, 2, birthday);
        ParcelWriter.writeBundle(parcel, 3, networkExtras, false);
        ParcelWriter.writeInt(parcel, 4, gender);
        ParcelWriter.writeStringList(parcel, 5, keywords, false);
        ParcelWriter.writeBoolean(parcel, 6, isTestDevice);
        ParcelWriter.writeInt(parcel, 7, childDirectedTag);
        ParcelWriter.writeBoolean(parcel, 8, manualImpressions);
        ParcelWriter.writeString(parcel, 9, publisherProvidedId, false);
        ParcelWriter.writeString(parcel, 12, contentUrl, false);
        ParcelWriter.writeBundle(parcel, 13, customEventExtras, false);
        ParcelWriter.writeBundle(parcel, 14, customTargeting, false);
        ParcelWriter.writeStringList(parcel, 15, categoryExclusions, false);
        ParcelWriter.writeString(parcel, 16, requestAgent, false);
        ParcelWriter.writeString(parcel, 17, requestPackage, false);
        ParcelWriter.writeBoolean(parcel, 18, isDesignedForFamilies);
        ParcelWriter.writeInt(parcel, 20, underAgeTag);
        ParcelWriter.writeString(parcel, 21, maxContentRating, false);
        ParcelWriter.writeStringList(parcel, 22, neighboringContentUrls, false);
        ParcelWriter.writeInt(parcel, 23, httpTimeoutMillis);
        ParcelWriter.writeString(parcel, 24, adString, false);
        ParcelWriter.writeInt(parcel, 25, privacyState);
        ParcelWriter.finish(parcel, start);
    }
}
