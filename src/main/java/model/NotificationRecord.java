/*
 * Carries one posted notification across a binder call as a Parcelable. The parcel constructor and
 * writeToParcel must keep the same field order, and CREATOR rebuilds the record on the receiving
 * side.
 */
package model;

import android.app.Notification;
import android.content.ComponentName;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A notification that a virtual app posted, as the notification service keeps it.
 */
public class NotificationRecord implements Parcelable {

    public String packageName;
    public int uid;
    /**
     * The id it was enqueued under; part of the key the service stores it by.
     */
    public String tag;
    public Notification notification;
    /** The listener component told of it; null when that listener is not enabled. */
    public ComponentName listener;

    public NotificationRecord(String packageName, int uid, String tag, Notification notification, ComponentName listener) {
        this.packageName = packageName;
        this.uid = uid;
        this.tag = tag;
        this.notification = notification;
        this.listener = listener;
    }

    /**
     * Reads in exactly the order writeToParcel writes: package, uid, tag, notification, listener.
     * Changing one side without the other misreads the parcel.
     */
    protected NotificationRecord(Parcel in) {
        this.packageName = in.readString();
        this.uid = in.readInt();
        this.tag = in.readString();
        this.notification = in.readParcelable(Notification.class.getClassLoader());
        // writeParcelable accepts null and readParcelable returns it, so a record with no enabled
        // listener still round-trips.
        this.listener = in.readParcelable(ComponentName.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeInt(uid);
        dest.writeString(tag);
        dest.writeParcelable(notification, flags);
        dest.writeParcelable(listener, flags);
    }

    /**
     * Parcel finds this static CREATOR field by name to rebuild records and arrays of them.
     */
    public static final Creator<NotificationRecord> CREATOR = new Creator<NotificationRecord>() {
        @Override
        public NotificationRecord createFromParcel(Parcel source) {
            return new NotificationRecord(source);
        }

        @Override
        public NotificationRecord[] newArray(int size) {
            return new NotificationRecord[size];
        }
    };
}
