/*
 * Maps each of the four device families to a display label, an optional subtitle, an icon resource
 * and a numeric code. Each value is picked by an exhaustive when over the enum constant.
 */
package com.garmin.android.apps.dive.devices

import android.content.Context
import com.garmin.android.apps.dive.R

enum class DeviceFamily {
    DiveComputer, StandaloneDiveComputer, Sensor, Buoy;

    fun getLabel(context: Context): String {
        return when (this) {
            DiveComputer -> context.getString(R.string.device_family_dive_computer)
            StandaloneDiveComputer -> context.getString(R.string.device_family_dive_computer) // same label
            Sensor -> context.getString(R.string.device_family_sensor)
            // Buoy gets an empty label instead of a string resource.
            Buoy -> ""
        }
    }

    fun getSubtitle(context: Context): String? {
        return when (this) {
            DiveComputer -> null
            StandaloneDiveComputer -> null
            // Sensor is the only family with a localized subtitle; both dive computer families
            // return null and Buoy returns an empty string.
            Sensor -> context.getString(R.string.device_family_sensor_subtitle)
            Buoy -> ""
        }
    }

    fun getIconResId(): Int {
        return when (this) {
            DiveComputer -> R.drawable.icon_computer_header
            StandaloneDiveComputer -> R.drawable.icon_computer_header // same icon
            Sensor -> R.drawable.seekpng_com
            Buoy -> R.drawable.de_computer_buoy
        }
    }

    /**
     * Codes run from 1 to 4 in declaration order, so DiveComputer is 1 and Buoy is 4, one more
     * than each ordinal.
     */
    fun getCode(): Int {
        return when (this) {
            DiveComputer -> 1
            StandaloneDiveComputer -> 2
            Sensor -> 3
            Buoy -> 4
        }
    }
}
