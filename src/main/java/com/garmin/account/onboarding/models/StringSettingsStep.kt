/*
 * Value setting step whose value is plain text: text entered is used unchanged, and every
 * constructor property plus the config is written to the parcel.
 */
package com.garmin.account.onboarding.models

import android.os.Parcel
import android.os.Parcelable
import d2.BadgeClickListener

class StringSettingsStep(
    override val key: String,
    override var value: String?,
    override val defaultValue: String,
    override val minValue: String? = null,
    override val maxValue: String? = null,
    override val config: ValueStepConfig
) : ValueSettingStep<String>(key, value, defaultValue, minValue, maxValue, config) {
    override fun getValueFromText(text: String): String {
        return text
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Fields go out in fixed order, key through maxValue and then config inline; Parcel
        // reading must follow it. Nullable strings are written as null.
        dest.writeString(key)
        dest.writeString(value)
        dest.writeString(defaultValue)
        dest.writeString(minValue)
        dest.writeString(maxValue)
        config.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StringSettingsStep> = BadgeClickListener(7)
    }
}
