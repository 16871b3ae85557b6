/*
 * Carries four optional watch-face strings and a preview type between components as a Parcelable,
 * stored in a Bundle under VIEW_ATTR_BUNDLE. Strings are read back by position, so writeToParcel
 * and CREATOR must keep the same field order. Null fields survive the round trip as null.
 */
package com.garmin.androiddynamicsettings.app.features.controlsmenu.common

import android.os.Parcel
import android.os.Parcelable

data class ControlsMenuViewAttribute(
    val watchFace: String? = null,
    val watchFaceOverflow: String? = null,
    val watchFaceFallback: String? = null,
    val watchFaceOverflowFallback:String? = null,
    val previewType: String? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ControlsMenuViewAttribute> =
            object : Parcelable.Creator<ControlsMenuViewAttribute> {
                override fun createFromParcel(parcel: Parcel): ControlsMenuViewAttribute =
                    ControlsMenuViewAttribute(
                        watchFace = parcel.readString(),
                        watchFaceOverflow = parcel.readString(),
                        watchFaceFallback = parcel.readString(),
                        watchFaceOverflowFallback = parcel.readString(),
                        previewType = parcel.readString()
                    )

                override fun newArray(size: Int): Array<ControlsMenuViewAttribute?> = arrayOfNulls(size)
            }

        const val VIEW_ATTR_BUNDLE = "VIEW_ATTR_BUNDLE"
    }

    override fun describeContents() = 0

    /**
     * The field order here must match createFromParcel exactly. A new field has to be appended in
     * both places, or every later field shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(watchFace)
        parcel.writeString(watchFaceOverflow)
        parcel.writeString(watchFaceFallback)
        parcel.writeString(watchFaceOverflowFallback)
        parcel.writeString(previewType)
    }
}
