/*
 * Wraps a JSONObject as a registered-device record. Each property is read from it lazily by key,
 * and parceling writes the whole object as a single JSON string, which the Parcel constructor
 * parses back.
 */
package com.garmin.device.sharing.management.dtos

import devicedata.SimpleDeviceDtoCreator
import android.os.Parcel
import org.json.JSONObject

open class SimpleDeviceDto(val json: JSONObject) : IRegisteredDeviceDto {

    constructor(parcel: Parcel) : this(JSONObject(parcel.readString() ?: ""))

    /**
     * Each value is read once on first access and then cached, so later edits to json are not
     * seen. Missing keys produce optString's empty string or optLong's zero.
     */
    override val applicationKey: String by lazy { json.optString("applicationKey") }
    override val partNumber: String by lazy { json.optString("partNumber") }
    override val partNumberPartial: String by lazy { json.optString("partNumberPartial") }
    override val productDisplayName: String by lazy { json.optString("productDisplayName") }
    override val imageUrl: String by lazy { json.optString("imageUrl") }
    override val deviceId: Long by lazy { json.optLong("deviceId") }
    override val displayName: String by lazy { json.optString("displayName") }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(json.toString())
    }

    companion object {

        @JvmField
        val CREATOR = SimpleDeviceDtoCreator()
    }
}
