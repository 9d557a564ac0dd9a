package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

import api.Result;

/**
 * Stand-in for Play services' call status: a status code that crosses the binder as a parcel;
 * codes of 0 and below are success.
 */
public final class Status implements Parcelable, Result {

    /** Success. */
    public static final Status u = new Status(0);

    /** An internal error (8): the call failed on the way. */
    public static final Status w = new Status(8);

    public static final Creator<Status> CREATOR = new Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel source) {
            return new Status(source.readInt());
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };

    private final int statusCode;

    /**
     * Keeps only a code, unlike Play services' Status, which also carries a message and a
     * resolution intent.
     */
    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public Status getStatus() {
        return this;
    }

    public boolean isSuccess() {
        return statusCode <= 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(statusCode);
    }
}
