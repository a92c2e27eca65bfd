/*
 * Wraps a single remark text for the screen-off time list and parcels it as one string, handing 6
 * to the IBean base. equals and hashCode use only the text, and toString prints it inside the
 * class name.
 */
package com.lorberia.browser.module.setting.data;

import android.os.Parcel;
import android.os.Parcelable;

import textutil.TextJoiner;

import com.lorberia.browser.base.IBean;

import kotlin.jvm.internal.Intrinsics;

public final class SettingScreenOffTimeRemarkBean extends IBean {
    public static final ParcelCreator CREATOR = new ParcelCreator();
    public final String text;

    public SettingScreenOffTimeRemarkBean(String text) {
        super(6);
        this.text = text;
    }

    public static final class ParcelCreator implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel parcel) {
            // String.valueOf turns a null read into the text "null", so the rebuilt remark always
            // has a non-null text.
            return new SettingScreenOffTimeRemarkBean(String.valueOf(parcel.readString()));
        }

        @Override
        public final Object[] newArray(int i) {
            return new SettingScreenOffTimeRemarkBean[i];
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SettingScreenOffTimeRemarkBean)) {
            return false;
        }
        return Intrinsics.areEqual(this.text, ((SettingScreenOffTimeRemarkBean) obj).text);
    }

    @Override
    public final int hashCode() {
        // Requires a non-null text, whereas equals accepts null through Intrinsics.areEqual.
        return this.text.hashCode();
    }

    @Override
    public final String toString() {
        return TextJoiner.concat("SettingScreenOffTimeRemarkBean(text=", this.text, ")");
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.text);
    }
}
