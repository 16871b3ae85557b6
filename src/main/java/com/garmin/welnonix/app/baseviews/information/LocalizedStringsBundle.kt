/*
 * Bundles hexCode, appHandle, the argument lists valArgHandles and valArgs, and fallBackText, all
 * nullable, into a Parcelable that writes them to a Parcel.
 */
package com.garmin.welnonix.app.baseviews.information

import parcel.ParcelCreator

import android.os.Parcel
import android.os.Parcelable

data class LocalizedStringsBundle(
    val hexCode: String? = null,
    val appHandle: String? = null,
    val valArgHandles: ArrayList<String>? = null,
    val valArgs: ArrayList<String>? = null,
    val fallBackText: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocalizedStringsBundle> = ParcelCreator(10) as Parcelable.Creator<LocalizedStringsBundle>
    }

    override fun describeContents() = 0
    /**
     * Writes the five fields in declaration order, and whatever reads the parcel must read them
     * back in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(hexCode)
        parcel.writeString(appHandle)
        parcel.writeStringList(valArgHandles)
        parcel.writeStringList(valArgs)
        parcel.writeString(fallBackText)
    }
}
