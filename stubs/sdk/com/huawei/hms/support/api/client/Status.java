package com.huawei.hms.support.api.client;

import android.os.Parcel;
import android.os.Parcelable;

/*
 * Stand-in for Huawei Mobile Services, which no registry serves: the status an SMS_RETRIEVED
 * broadcast carries (0 = success). A test or run puts one in the broadcast it sends.
 */
public class Status implements Parcelable {

    public static final Status SUCCESS = new Status(0);

    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(statusCode);
    }

    public static final Creator<Status> CREATOR = new Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel in) {
            return new Status(in.readInt());
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };
}
