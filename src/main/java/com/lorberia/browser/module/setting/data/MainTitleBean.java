/*
 * Carries one title string as a parcelable list item. The constructor passes 2 to the IBean base,
 * writeToParcel stores only the title, and ParcelCreator rebuilds the bean from that single
 * string. Equality and hashing depend on the title alone, so two beans with the same text are
 * interchangeable as keys.
 */
package com.lorberia.browser.module.setting.data;

import android.os.Parcel;
import android.os.Parcelable;

import textutil.TextJoiner;

import com.lorberia.browser.base.IBean;

import kotlin.jvm.internal.Intrinsics;

public final class MainTitleBean extends IBean {
    public static final ParcelCreator CREATOR = new ParcelCreator();
    public final String title;

    public MainTitleBean(String title) {
        super(2);
        this.title = title;
    }

    public static final class ParcelCreator implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel parcel) {
            // String.valueOf turns a null read into the text "null", so a rebuilt bean never holds
            // a null title.
            return new MainTitleBean(String.valueOf(parcel.readString()));
        }

        @Override
        public final Object[] newArray(int i) {
            return new MainTitleBean[i];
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
        if (!(obj instanceof MainTitleBean)) {
            return false;
        }
        return Intrinsics.areEqual(this.title, ((MainTitleBean) obj).title);
    }

    @Override
    public final int hashCode() {
        // Requires a non-null title, whereas equals compares through the null-tolerant
        // Intrinsics.areEqual.
        return this.title.hashCode();
    }

    @Override
    public final String toString() {
        return TextJoiner.concat("MainTitleBean(title=", this.title, ")");
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.title);
    }
}
