/*
 * Wraps a displayed device as a recycler row keyed by its DTO's device id as a string. isTheSameAs
 * matches rows by that id alone, so one device with changed details stays one row, while equals
 * also compares the whole displayed device.
 */
package com.garmin.android.apps.dive.ui.common

import com.garmin.android.apps.dive.ui.devicesetup.DisplayedDevice
import com.garmin.reusablecomponents.ui.recyclerview.CompositeAdapter.RecyclerModel

class ScannedDeviceModel(val displayedDevice: DisplayedDevice) : RecyclerModel {

    val id: String = displayedDevice.deviceDTO.deviceId.toString()

    override fun isTheSameAs(other: RecyclerModel): Boolean {
        return other is ScannedDeviceModel && id == other.id
    }

    override fun getChangePayload(other: RecyclerModel): Any? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScannedDeviceModel) return false

        if (displayedDevice != other.displayedDevice) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = displayedDevice.hashCode()
        // Combines both fields with the usual 31 multiplier, so objects equal under equals share a
        // hash.
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String = "ScannedDeviceModel(displayedDevice=$displayedDevice, id=$id)"
}
