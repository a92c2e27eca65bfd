package com.heytap.accessory.bean;

import android.os.Parcel;

/**
 * Stands in for DeviceInfo of the vendor's accessory SDK (served by no registry):
 * a device as the framework's binder contracts carry it (ICentralService, INsdDevicesCallback,
 * IWifiP2pChangeReceiver).
 */
public class DeviceInfo extends FieldlessParcelable {
    public static final Creator<DeviceInfo> CREATOR = creator(DeviceInfo::new, DeviceInfo[]::new);

    /**
     * Fills this object from a reply parcel (the in-out parameters of ICentralService).
     */
    public void readFromParcel(Parcel in) {
    }
}
