package com.heytap.accessory.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stands in for DirectPairInfo of the vendor's accessory SDK (served by no registry):
 * the details of a direct pairing request (ICentralService.startDirectPair).
 * The app reads none of its fields, so it carries none; it only crosses parcels.
 */
public class DirectPairInfo implements Parcelable {
    public static final Creator<DirectPairInfo> CREATOR = new Creator<DirectPairInfo>() {
        @Override
        public DirectPairInfo createFromParcel(Parcel in) {
            return new DirectPairInfo();
        }

        @Override
        public DirectPairInfo[] newArray(int size) {
            return new DirectPairInfo[size];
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
