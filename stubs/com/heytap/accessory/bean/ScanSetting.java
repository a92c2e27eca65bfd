package com.heytap.accessory.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stands in for ScanSetting of the vendor's accessory SDK (served by no registry):
 * the settings of a scan request (ICentralService.startScan).
 * The app reads none of its fields, so it carries none; it only crosses parcels.
 */
public class ScanSetting implements Parcelable {
    public static final Creator<ScanSetting> CREATOR = new Creator<ScanSetting>() {
        @Override
        public ScanSetting createFromParcel(Parcel in) {
            return new ScanSetting();
        }

        @Override
        public ScanSetting[] newArray(int size) {
            return new ScanSetting[size];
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
