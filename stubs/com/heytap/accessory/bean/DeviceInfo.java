package com.heytap.accessory.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stands in for DeviceInfo of the vendor's accessory SDK (served by no registry):
 * a device as the framework's binder contracts carry it (ICentralService, INsdDevicesCallback,
 * IWifiP2pChangeReceiver).
 * The app reads none of its fields, so it carries none; it only crosses parcels.
 */
public class DeviceInfo implements Parcelable {
    public static final Creator<DeviceInfo> CREATOR = new Creator<DeviceInfo>() {
        @Override
        public DeviceInfo createFromParcel(Parcel in) {
            DeviceInfo value = new DeviceInfo();
            value.readFromParcel(in);
            return value;
        }

        @Override
        public DeviceInfo[] newArray(int size) {
            return new DeviceInfo[size];
        }
    };

    /**
     * Fills this object from a reply parcel (the in-out parameters of ICentralService).
     */
    public void readFromParcel(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}
