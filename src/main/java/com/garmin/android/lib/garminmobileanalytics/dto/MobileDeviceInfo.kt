/*
 * Describes the phone sending analytics, defaulting to the current locale and build; Gson maps it
 * to JSON by the SerializedName keys and a Parcel carries its two strings.
 */
package com.garmin.android.lib.garminmobileanalytics.dto

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import devicedata.MultiParcelCreator
import com.google.gson.annotations.SerializedName
import java.util.Locale

/**
 * Represents information about the mobile device that is generating analytics.
 */
data class MobileDeviceInfo(
        @field:SerializedName("LocaleCode")
        var localeCode: String = "${Locale.getDefault().language}_${Locale.getDefault()
                .country.uppercase(Locale.getDefault())}",
        @field:SerializedName("Model")
        var model: String = "${Build.BRAND.uppercase(Locale.getDefault())} ${Build.MODEL.uppercase(Locale.getDefault())}") :
        Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MobileDeviceInfo> =
                MultiParcelCreator(18) as Parcelable.Creator<MobileDeviceInfo>
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Locale comes first and model second, untagged, so reading must keep this order; a
        // default locale with language "en" and country "gb" yields "en_GB".
        parcel.writeString(localeCode)
        parcel.writeString(model)
    }

    override fun describeContents() = 0
}
