/*
 * Rebuilds a DeviceSleepCategory from a Parcel by reading, in fixed order, an optional UserSleep,
 * the device info, a custom-schedule flag stored as an int, the custom sleep windows and an
 * optional CategoryStep. The writer must have used this exact order, since Parcel fields carry no
 * names.
 */
package com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep

import android.os.Parcel
import android.os.Parcelable
import com.garmin.account.onboarding.networking.dtos.UserSleep
import com.garmin.android.apps.dive.ui.wizard.CategoryStep

class DeviceSleepCategoryCreator : Parcelable.Creator<DeviceSleepCategory> {
    override fun createFromParcel(parcel: Parcel): DeviceSleepCategory {
        val userSleep = parcel.readParcelable<UserSleep?>(
            DeviceSleepCategory::class.java.classLoader,
        )
        val deviceInfo = SingleSleepFragment.DeviceInfo.CREATOR.createFromParcel(parcel)
        val supportsCustomSchedule = parcel.readInt() != 0

        return DeviceSleepCategory(
            userSleep,
            deviceInfo,
            supportsCustomSchedule,
            CustomSleepWindows.CREATOR.createFromParcel(parcel),
            parcel.readParcelable<CategoryStep?>(
                DeviceSleepCategory::class.java.classLoader,
            ),
        )
    }

    override fun newArray(size: Int): Array<out DeviceSleepCategory?> = arrayOfNulls(size)
}
