/*
 * Holds one search engine entry (id, name, icon URL, search string and default flag) as a
 * Parcelable so it can travel in Intents and Bundles. The Parcel constructor must read fields in
 * the same order that writeToParcel writes them.
 */
package com.lorberia.browser.data.db.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class SearchEngine(
    var id: Long = 0L,
    var name: String = "",
    var iconUrl: String = "",
    var searchEngine: String = "",
    var isDefault: Boolean = false
) : Parcelable {
    /**
     * Reads back in write order: long, three strings, then the flag byte.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readByte().toInt() != 0
    )

    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(iconUrl)
        parcel.writeString(searchEngine)
        // The flag is written as the byte 1 or 0, and any nonzero byte reads back as true.
        parcel.writeByte(if (isDefault) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchEngine> {

            override fun createFromParcel(parcel: Parcel) = SearchEngine(parcel)

            override fun newArray(size: Int) = arrayOfNulls<SearchEngine>(size)

        }
    }
}
