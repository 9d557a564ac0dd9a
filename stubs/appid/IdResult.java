package appid;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the app-set id result parcel the Play-services service answers with.
 */
public final class IdResult implements Parcelable {

    public static final Creator<IdResult> CREATOR = new Creator<IdResult>() {
        @Override
        public IdResult createFromParcel(Parcel source) {
            return new IdResult(source.readString(), source.readInt());
        }

        @Override
        public IdResult[] newArray(int size) {
            return new IdResult[size];
        }
    };

    private final String id;
    private final int scope;

    public IdResult(String id, int scope) {
        this.id = id;
        this.scope = scope;
    }

    public String getId() {
        return id;
    }

    public int getScope() {
        return scope;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(scope);
    }
}
