/*
 * Rebuilds a SingleSleepStep from a Parcel: first the optional UserSleep, read with the step's
 * class loader, then DeviceInfo through its own CREATOR. Whatever writes the parcel must write
 * them in this same order.
 */
package com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep

import android.os.Parcel
import android.os.Parcelable

import com.garmin.account.onboarding.networking.dtos.UserSleep

class SingleSleepStepCreator : Parcelable.Creator<SingleSleepStep> {
    override fun createFromParcel(parcel: Parcel): SingleSleepStep? {
        return SingleSleepStep(
            existingSleep = parcel.readParcelable<UserSleep>(SingleSleepStep::class.java.classLoader),
            deviceInfo = SingleSleepFragment.DeviceInfo.CREATOR.createFromParcel(parcel),
        )
    }

    override fun newArray(size: Int) = arrayOfNulls<SingleSleepStep?>(size)
}
