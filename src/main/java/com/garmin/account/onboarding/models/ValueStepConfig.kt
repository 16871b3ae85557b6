/*
 * Parcelable display settings for a value step: header text, image, animation looping, control
 * type and picker title, all written to a parcel in declaration order.
 */
package com.garmin.account.onboarding.models

import android.os.Parcel
import android.os.Parcelable
import d2.BadgeClickListener


data class ValueStepConfig(
    val headerText: String,
    val imageResId: Int,
    val loopAnimation: Boolean,
    val controlType: ValueSettingsControlType,
    val pickerTitle: String
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(headerText)
        dest.writeInt(imageResId)
        // The flag is stored as the int 1 for true and 0 for false.
        dest.writeInt(if (loopAnimation) 1 else 0)
        // The enum is stored by name, so renaming a ValueSettingsControlType constant changes what is written.
        dest.writeString(controlType.name)
        dest.writeString(pickerTitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ValueStepConfig> = BadgeClickListener(8)
    }
}
