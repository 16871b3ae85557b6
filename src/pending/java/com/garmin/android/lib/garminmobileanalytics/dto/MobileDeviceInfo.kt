package com.garmin.android.lib.garminmobileanalytics.dto

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import devicedata.MultiParcelCreator
import annotations2.b
import java.util.Locale

/**
 * Represents information about the mobile device that is generating analytics.
 */
data class MobileDeviceInfo(
        @field:b("LocaleCode")
        var localeCode: String = "${Locale.getDefault().language}_${Locale.getDefault()
                .country.toUpperCase()}",
        @field:b("Model")
        var model: String = "${Build.BRAND.toUpperCase()} ${Build.MODEL.toUpperCase()}") :
        Parcelable {
    companion object {
        /**
         * Exposed as a static field so Android can find CREATOR when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MobileDeviceInfo> =
                MultiParcelCreator(18)
    }

    /**
     * Writes locale code then model; readers must keep this order. Defaults look like "en_US".
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(localeCode)
        parcel.writeString(model)
    }

    override fun describeContents() = 0
}
