/*
 * Rebuilds LoadDeviceSettingsVM.LoadedSettings from a Parcel by reading its four values in a fixed
 * order, which must match the order in which they were written.
 */
package com.garmin.android.apps.dive.ui.devicesetup.onboarding

import android.os.Parcel
import android.os.Parcelable
import com.garmin.account.onboarding.networking.dtos.DeviceSettingsDto
import com.garmin.account.onboarding.networking.dtos.UserSettingsDto
import com.garmin.android.apps.dive.network.gc.dto.DeviceDTOMini

class LoadedSettingsCreator :
    Parcelable.Creator<LoadDeviceSettingsVM.LoadedSettings> {
    /**
     * User and device settings may be null and are resolved with LoadedSettings' class loader. The
     * device is read by its own CREATOR with no null marker, followed by an int.
     */
    override fun createFromParcel(parcel: Parcel): LoadDeviceSettingsVM.LoadedSettings =
        LoadDeviceSettingsVM.LoadedSettings(
            parcel.readParcelable<UserSettingsDto?>(
                LoadDeviceSettingsVM.LoadedSettings::class.java.classLoader
            ),
            parcel.readParcelable<DeviceSettingsDto?>(
                LoadDeviceSettingsVM.LoadedSettings::class.java.classLoader
            ),
            DeviceDTOMini.CREATOR.createFromParcel(parcel),
            parcel.readInt()
        )

    override fun newArray(size: Int): Array<LoadDeviceSettingsVM.LoadedSettings?> =
        arrayOfNulls<LoadDeviceSettingsVM.LoadedSettings>(size)
}
