/*
 * Carries one channel policy across a binder call as a Parcelable. The two fields are written and
 * read in the same order.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the host does with a virtual app's notifications on one channel: whether it shows them, and at which
 * importance (a NotificationManager importance).
 */
public class Policy implements Parcelable {

    public boolean enabled;
    public int importance;

    public Policy(boolean enabled, int importance) {
        this.enabled = enabled;
        this.importance = importance;
    }

    protected Policy(Parcel in) {
        // The boolean travels as an int: any nonzero value reads as true, matching the 1 or 0
        // written below.
        this.enabled = in.readInt() != 0;
        this.importance = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order enabled then importance must match the parcel constructor.
        dest.writeInt(enabled ? 1 : 0);
        dest.writeInt(importance);
    }

    /**
     * Parcel finds this static CREATOR field by name to rebuild the policy.
     */
    public static final Creator<Policy> CREATOR = new Creator<Policy>() {
        @Override
        public Policy createFromParcel(Parcel source) {
            return new Policy(source);
        }

        @Override
        public Policy[] newArray(int size) {
            return new Policy[size];
        }
    };
}
