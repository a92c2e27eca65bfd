/*
 * Holds one selectable screen-off time option (an id, a label and a mutable checked flag) and
 * moves it across a Parcel. writeToParcel and ParcelCreator must keep the same field order (long,
 * then string, then byte), or fields are read from the wrong positions. With no equals or hashCode
 * override, two beans compare by identity.
 */
package com.lorberia.browser.module.setting.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorberia.browser.base.IBean;

public final class SettingScreenOffTimeBean extends IBean {
    public static final ParcelCreator CREATOR = new ParcelCreator();
    public boolean checked;
    public final long id;
    public final String title;

    public SettingScreenOffTimeBean(long id, String title, boolean checked) {
        super(8);
        this.id = id;
        this.title = title;
        this.checked = checked;
    }

    public static final class ParcelCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new SettingScreenOffTimeBean(parcel.readLong(), String.valueOf(parcel.readString()), parcel.readByte() != 0);
        }

        @Override
        public final Object[] newArray(int i) {
            return new SettingScreenOffTimeBean[i];
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.id);
        parcel.writeString(this.title);
        // The flag travels as one byte, 1 or 0, and the reader treats any non-zero byte as true.
        parcel.writeByte(this.checked ? (byte) 1 : (byte) 0);
    }
}
