/*
 * Rebuilds a DeviceSettingsCategory from a Parcel by reading each constructor argument in turn. It
 * decodes nullable values, ints used as booleans and a counted list of sleep windows.
 */
package com.garmin.android.apps.dive.ui.devicesetup.onboarding

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.garmin.account.onboarding.networking.dtos.UserSleep
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep.CustomSleepWindow
import com.garmin.android.apps.dive.ui.wizard.CategoryStep

class DeviceSettingsCategoryCreator : Parcelable.Creator<DeviceSettingsCategory> {

    /**
     * Values are read strictly in sequence, so the parcel must hold them in exactly this order.
     * Each nullable value except the string and the two readParcelable calls is preceded by an int
     * flag, where 0 means null and nothing more is read for it. Booleans are stored as ints, and
     * any non-zero value means true.
     */
    override fun createFromParcel(source: Parcel): DeviceSettingsCategory = DeviceSettingsCategory(
        DeviceRecord.CREATOR.createFromParcel(source),
        source.readInt() != 0,
        source.readInt() != 0,
        if (source.readInt() == 0) null else parcelableCreator<LoadDeviceSettingsVM.LoadedSettings>().createFromParcel(
            source
        ),
        if (source.readInt() == 0) null else parcelableCreator<SelectedGender>().createFromParcel(
            source
        ),
        if (source.readInt() == 0) null else source.readDouble(),
        if (source.readInt() == 0) null else source.readDouble(),
        source.readString(),
        source.readParcelable<UserSleep>(DeviceSettingsCategory::class.java.classLoader),
        if (source.readInt() == 0) null else {
            // The window list is stored as a count followed by that many windows, so a count of 0
            // gives an empty list rather than null.
            val windowCount = source.readInt()
            val windows = ArrayList<CustomSleepWindow>(windowCount)
            repeat(windowCount) {
                windows.add(CustomSleepWindow.CREATOR.createFromParcel(source))
            }
            windows
        },
        source.readParcelable<CategoryStep>(DeviceSettingsCategory::class.java.classLoader)
    )

    override fun newArray(size: Int): Array<DeviceSettingsCategory?> = arrayOfNulls(size)
}
