/*
 * Rebuilds a DeviceSettingsIntroStep from a Parcel: a step count, that many step names, then a
 * boolean stored as an int.
 */
package com.garmin.android.apps.dive.ui.devicesetup.onboarding

import android.os.Parcel
import android.os.Parcelable

class DeviceSettingsIntroStepCreator : Parcelable.Creator<DeviceSettingsIntroStep> {

    override fun createFromParcel(source: Parcel): DeviceSettingsIntroStep {
        val listSize = source.readInt()
        val steps = ArrayList<DeviceSettingsCategory.OrderedStep>(listSize)

        for (ii in 0 until listSize) {
            // valueOf throws if a name matches no OrderedStep constant, and the !! throws on a
            // null string.
            steps.add(DeviceSettingsCategory.OrderedStep.valueOf(source.readString()!!))
        }

        return DeviceSettingsIntroStep(
            steps,
            source.readInt() != 0
        )
    }

    override fun newArray(size: Int): Array<DeviceSettingsIntroStep?> = arrayOfNulls(size)
}
