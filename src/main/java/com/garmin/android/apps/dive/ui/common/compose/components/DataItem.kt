/*
 * Pairs a string value with a numerical flag and makes the pair Parcelable.
 */
package com.garmin.android.apps.dive.ui.common.compose.components

import android.os.Parcel
import android.os.Parcelable

data class DataItem(
    val stringValue: String,
    val isNumericalData: Boolean,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(stringValue)
        // The flag is written after the string as 1 or 0, so reading must follow the same order.
        dest.writeInt(if (isNumericalData) 1 else 0)
    }

    companion object {

        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<DataItem> = ItemParcelCreator(0) as Parcelable.Creator<DataItem>
    }
}
