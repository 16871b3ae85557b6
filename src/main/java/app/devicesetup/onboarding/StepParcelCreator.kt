/*
 * Rebuilds one of three onboarding step types from a Parcel, selected by number: 0 gives the load
 * step, 1 the save step, and any other value the birthdate step. Parcel reads are positional, so
 * each branch must read fields in exactly the order they were written.
 */
package app.devicesetup.onboarding

import android.os.Parcel
import android.os.Parcelable
import com.garmin.account.onboarding.networking.dtos.DeviceSettingsDto
import com.garmin.account.onboarding.networking.dtos.UserSettingsDto
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.LoadDeviceSettingsStep
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.SaveDeviceSettingsStep
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.SelectBirthdateStep

@Suppress("UNCHECKED_CAST")
internal class StepParcelCreator(val number: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any =
        when (number) {
            0 -> LoadDeviceSettingsStep(deviceId = parcel.readLong())
            // Both DTOs are read with the step class's class loader, and readParcelable yields
            // null wherever a null was written.
            1 ->
                SaveDeviceSettingsStep(
                    userSettings =
                        parcel.readParcelable<UserSettingsDto>(SaveDeviceSettingsStep::class.java.classLoader),
                    deviceSettings =
                        parcel.readParcelable<DeviceSettingsDto>(SaveDeviceSettingsStep::class.java.classLoader),
                )
            else -> {
                // Reads a nullable string, then an int, then an int flag where any nonzero value
                // means true, so 1 gives skippable.
                SelectBirthdateStep(
                    existingBirthdate = parcel.readString(),
                    minAge = parcel.readInt(),
                    areStepsSkippable = parcel.readInt() != 0,
                )
            }
        }

    /**
     * Creates a typed array of the chosen step class and casts it to Array<Any?>. This works at
     * runtime because JVM arrays are covariant, and the class suppresses the unchecked-cast
     * warning.
     */
    override fun newArray(size: Int): Array<Any?> =
        when (number) {
            0 -> arrayOfNulls<LoadDeviceSettingsStep>(size) as Array<Any?>
            1 -> arrayOfNulls<SaveDeviceSettingsStep>(size) as Array<Any?>
            else -> arrayOfNulls<SelectBirthdateStep>(size) as Array<Any?>
        }
}
