package appid;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the app-set id request parcel sent to the Play-services service.
 */
public final class IdRequest implements Parcelable {

    public static final Creator<IdRequest> CREATOR = new Creator<IdRequest>() {
        @Override
        public IdRequest createFromParcel(Parcel source) {
            return new IdRequest(source.readString(), source.readString());
        }

        @Override
        public IdRequest[] newArray(int size) {
            return new IdRequest[size];
        }
    };

    private final String appId;
    private final String sdkVersion;

    public IdRequest(String appId, String sdkVersion) {
        this.appId = appId;
        this.sdkVersion = sdkVersion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appId);
        dest.writeString(sdkVersion);
    }
}
