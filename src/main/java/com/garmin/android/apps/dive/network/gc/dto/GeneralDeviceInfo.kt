/*
 * Holds one device record that kotlinx serialization can encode and that Android can pass as a
 * Parcel, and decides whether the device is offered in the user's profile country. writeToParcel
 * and Creator.createFromParcel must handle the fields in the same order and with the same types.
 * The CREATOR field exposes Creator to the framework.
 */
package com.garmin.android.apps.dive.network.gc.dto

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import app.dive.util3.SsoUtil

@Serializable
data class GeneralDeviceInfo(
    val applicationKey: String,
    var deviceId: Long,
    val partNumber: String,
    val deviceName: String,
    val serialNumber: String,
    val bluetoothClassicDevice: Boolean,
    val bluetoothLowEnergyDevice: Boolean,
    val productSKU: String,
    val imageURL: String,
    val deviceCategories: List<String>,
    val includeCountries: String?,
    val excludeCountries: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Returns false when no profile country is known. A non-null includeCountries decides alone
     * through a case-insensitive substring test, so excludeCountries is then ignored; for example
     * "US,CA" with profile "ca" gives true. Otherwise excludeCountries negates the same test, and
     * true results when both are null.
     */
    fun isDeviceInCountry(): Boolean {
        val profileCountry = SsoUtil.getUserProfileCountry() ?: return false

        val lowerCaseProfileCountry = profileCountry.lowercase()
        return includeCountries?.let {
            return it.lowercase().contains(lowerCaseProfileCountry)
        } ?: excludeCountries?.let {
            return !it.lowercase().contains(lowerCaseProfileCountry)
        } ?: true
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(applicationKey)
            writeLong(deviceId)
            writeString(partNumber)
            writeString(deviceName)
            writeString(serialNumber)
            // Booleans go out as 1 or 0 and are read back as "!= 0".
            writeInt(if (bluetoothClassicDevice) 1 else 0)
            writeInt(if (bluetoothLowEnergyDevice) 1 else 0)
            writeString(productSKU)
            writeString(imageURL)
            // Read back with createStringArrayList, asserted non-null.
            writeStringList(deviceCategories)
            writeString(includeCountries)
            writeString(excludeCountries)
        }
    }

    class Creator : Parcelable.Creator<GeneralDeviceInfo> {
        override fun createFromParcel(parcel: Parcel): GeneralDeviceInfo {
            return parcel.run {
                // Arguments follow the write order exactly; a null required string fails at its
                // "!!".
                GeneralDeviceInfo(
                    readString()!!, // applicationKey
                    readLong(),     // deviceId
                    readString()!!, // partNumber
                    readString()!!, // deviceName
                    readString()!!, // serialNumber
                    readInt() != 0, // bluetoothClassicDevice
                    readInt() != 0, // bluetoothLowEnergyDevice
                    readString()!!, // productSKU
                    readString()!!, // imageURL
                    createStringArrayList()!!, // deviceCategories
                    readString(),   // includeCountries (nullable)
                    readString()    // excludeCountries (nullable)
                )
            }
        }

        override fun newArray(size: Int): Array<GeneralDeviceInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GeneralDeviceInfo> = Creator()
    }
}
