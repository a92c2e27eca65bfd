/*
 * Describes one search engine choice and sends it through a Parcel: an id, an icon address, a
 * display name, an engine string and a mutable isDefault flag. writeToParcel and ParcelCreator
 * walk the fields in the same order (long, three strings, then a byte), and any added field must
 * follow that order on both sides. equals and hashCode both take in all five fields, so flipping
 * isDefault changes both results.
 */
package com.lorberia.browser.module.setting.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.widget.HashHelper;

import com.lorberia.browser.base.IBean;

import kotlin.jvm.internal.Intrinsics;

public final class SettingSearchEnginesBean extends IBean {
    public static final ParcelCreator CREATOR = new ParcelCreator();
    /**
     * Mutable and part of equals and hashCode, so changing it while the bean sits in a hash-based
     * set or map leaves it filed under its old hash.
     */
    public boolean isDefault;

    public final long id;
    public final String iconUrl;
    public final String name;
    public final String searchEngine;

    public SettingSearchEnginesBean(long id, String iconUrl, String name, String searchEngine, boolean isDefault) {
        super(7);
        this.id = id;
        this.iconUrl = iconUrl;
        this.name = name;
        this.searchEngine = searchEngine;
        this.isDefault = isDefault;
    }

    public static final class ParcelCreator implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel parcel) {
            // Each null string read comes back as the text "null" through String.valueOf, and the
            // final byte counts as true when non-zero.
            return new SettingSearchEnginesBean(parcel.readLong(), String.valueOf(parcel.readString()), String.valueOf(parcel.readString()), String.valueOf(parcel.readString()), parcel.readByte() != 0);
        }

        @Override
        public final Object[] newArray(int i) {
            return new SettingSearchEnginesBean[i];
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
        if (!(obj instanceof SettingSearchEnginesBean)) {
            return false;
        }
        SettingSearchEnginesBean settingSearchEnginesBean = (SettingSearchEnginesBean) obj;
        // Checks the primitive id first, then walks the strings and finally isDefault; the first
        // mismatch returns false.
        if (this.id != settingSearchEnginesBean.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.iconUrl, settingSearchEnginesBean.iconUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, settingSearchEnginesBean.name)) {
            return false;
        }
        if (Intrinsics.areEqual(this.searchEngine, settingSearchEnginesBean.searchEngine)) {
            return this.isDefault == settingSearchEnginesBean.isDefault;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the fields into one value. It seeds with the id hash times 31, then adds iconUrl,
        // name and searchEngine in that order through HashHelper.addHash. For id 5 the seed is
        // Long.hashCode(5) * 31 = 155.
        int result = HashHelper.addHash(this.searchEngine, HashHelper.addHash(this.name, HashHelper.addHash(this.iconUrl, Long.hashCode(this.id) * 31, 31), 31), 31);
        // isDefault adds 1 or 0 on top, so two beans that differ only in that flag hash one apart.
        int defaultHash = this.isDefault ? 1 : 0;
        return result + defaultHash;
    }

    @Override
    public final String toString() {
        long id = this.id;
        String iconUrl = this.iconUrl;
        String name = this.name;
        String searchEngine = this.searchEngine;
        boolean isDefault = this.isDefault;
        StringBuilder sb = new StringBuilder();
        sb.append("SettingSearchEnginesBean(id=");
        sb.append(id);
        sb.append(", iconUrl=");
        sb.append(iconUrl);
        sb.append(", name=");
        sb.append(name);
        sb.append(", searchEngine=");
        sb.append(searchEngine);
        sb.append(", isDefault=");
        sb.append(isDefault);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.id);
        parcel.writeString(this.iconUrl);
        parcel.writeString(this.name);
        parcel.writeString(this.searchEngine);
        parcel.writeByte(this.isDefault ? (byte) 1 : (byte) 0);
    }
}
