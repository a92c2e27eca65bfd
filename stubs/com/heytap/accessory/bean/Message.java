package com.heytap.accessory.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stands in for Message of the vendor's accessory SDK (served by no registry):
 * the message a scan returns (ICentralService.startScanForMessage).
 * The app reads none of its fields, so it carries none; it only crosses parcels.
 */
public class Message implements Parcelable {
    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            return new Message();
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}
