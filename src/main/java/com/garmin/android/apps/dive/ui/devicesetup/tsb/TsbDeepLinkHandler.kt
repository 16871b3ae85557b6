/*
 * Holds NetworkInfo, the Parcelable that carries a buoy's ANT id, SSID and password between the
 * Wi-Fi picker activity and the password step.
 */
package com.garmin.android.apps.dive.ui.devicesetup.tsb

import android.os.Parcel
import android.os.Parcelable

class TsbDeepLinkHandler {
    data class NetworkInfo(val antId: Long,val ssid: String, val password: String): Parcelable {
        /**
         * Fields are written as long, string, string, and createFromParcel must read them in that
         * same order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeLong(antId)
                writeString(ssid)
                writeString(password)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NetworkInfo> = object : Parcelable.Creator<NetworkInfo> {
                override fun createFromParcel(parcel: Parcel): NetworkInfo =
                    NetworkInfo(parcel.readLong(), parcel.readString()!!, parcel.readString()!!)

                override fun newArray(size: Int): Array<NetworkInfo?> = arrayOfNulls(size)
            }
        }
    }
}
