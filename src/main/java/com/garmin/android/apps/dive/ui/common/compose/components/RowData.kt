/*
 * Parcelable row made of a key, a totals flag, a leading value and a list of DataItem, written and
 * read field by field in one fixed order.
 */
package com.garmin.android.apps.dive.ui.common.compose.components

import android.os.Parcel
import android.os.Parcelable

data class RowData(
    val key: String,
    val isTotals: Boolean,
    val leadingValue: String,
    val data: List<DataItem>,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(key)
            // The flag is written as 1 or 0; createFromParcel treats only 1 as true.
            writeInt(if (isTotals) 1 else 0)
            writeString(leadingValue)
            writeInt(data.size)
            data.forEach { it.writeToParcel(this, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RowData> = object : Parcelable.Creator<RowData> {
            override fun createFromParcel(source: Parcel): RowData =
                with(source) {
                    // Reads in exactly the order writeToParcel writes; checkNotNull throws if a
                    // string comes back null.
                    RowData(checkNotNull(readString()),
                        readInt() == 1,
                        checkNotNull(readString()),
                        ArrayList<DataItem>().apply {
                            // The count is read once when the range is built, so 0 gives an empty
                            // range and no items; this@with is the Parcel, since this here is the
                            // list.
                            for (i in 1..readInt()) {
                                add(DataItem.CREATOR.createFromParcel(this@with))
                            }
                        })
                }

            override fun newArray(size: Int): Array<RowData?> = arrayOfNulls(size)
        }
    }
}
