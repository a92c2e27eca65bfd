package com.heytap.accessory.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stands in for PairSetting of the vendor's accessory SDK (served by no registry):
 * the settings of a pairing request (ICentralService.startPair).
 * The app reads none of its fields, so it carries none; it only crosses parcels.
 */
public class PairSetting implements Parcelable {
    public static final Creator<PairSetting> CREATOR = new Creator<PairSetting>() {
        @Override
        public PairSetting createFromParcel(Parcel in) {
            return new PairSetting();
        }

        @Override
        public PairSetting[] newArray(int size) {
            return new PairSetting[size];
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
