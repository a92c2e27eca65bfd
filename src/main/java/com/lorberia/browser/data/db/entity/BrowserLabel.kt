/*
 * A browser label carrying its ids, icon, title, URL, default flag, creation timestamp and status,
 * passed between components as a Parcelable. The parcel constructor reads values in exactly the
 * order writeToParcel writes them, and CREATOR rebuilds instances through that constructor.
 */
package com.lorberia.browser.data.db.entity

import common.ToastUtil.mask as escape
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Desc: 标签
 *  @param id 编号
 *  @param labelId 标签Id ，默认-1
 *  @param iconUrl 标签icon Url
 *  @param labelTitle 标签标题
 *  @param labelUrl 标签地址
 *  @param isDefaultLabel 是否是默认标签
 *  @param timestamp 添加标签时间戳
 */
@Keep
data class BrowserLabel(
    var id: Long = 0,
    val labelId: Long = -1L,
    val iconUrl: String = "",
    var labelTitle: String = "",
    val labelUrl: String = "",
    val isDefaultLabel: Boolean = false,
    val timestamp: Long = System.currentTimeMillis(),
    var status: Int = 0
) : Parcelable {
    /**
     * Reads must stay in step with writeToParcel field for field, since swapping two reads shifts
     * every later value; readString().toString() turns a null string into the text "null" instead
     * of failing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readByte() != 0.toByte(),
        parcel.readLong(),
        parcel.readInt(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(labelId)
        parcel.writeString(iconUrl)
        parcel.writeString(labelTitle)
        parcel.writeString(labelUrl)
        // The Boolean travels as a byte, 1 for true and 0 for false, and the constructor reads any
        // non-zero byte back as true.
        parcel.writeByte(if (isDefaultLabel) 1 else 0)
        parcel.writeLong(timestamp)
        parcel.writeInt(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only labelTitle passes through escape before printing, while the id, icon and URL fields
     * appear as stored.
     */
    override fun toString() =
        "BrowserLabel(id=$id, labelId=$labelId, iconUrl='$iconUrl', labelTitle='${
            escape(
                labelTitle
            )
        }', labelUrl='$labelUrl', isDefaultLabel=$isDefaultLabel, timestamp:=$timestamp, status=$status)"

    companion object CREATOR : Parcelable.Creator<BrowserLabel> {
        override fun createFromParcel(parcel: Parcel): BrowserLabel {
            return BrowserLabel(parcel)
        }

        override fun newArray(size: Int): Array<BrowserLabel?> {
            return arrayOfNulls(size)
        }
    }
}
