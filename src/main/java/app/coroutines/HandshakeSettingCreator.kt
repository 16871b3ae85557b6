package app.coroutines

import android.os.Parcel
import android.os.Parcelable
import com.garmin.account.onboarding.OnboardingTheme
import com.garmin.android.apps.dive.ui.devicesetup.DisplayedDeviceInfo
import com.garmin.android.apps.dive.ui.devicesetup.deviceMigration.DeviceMigrationStep
import com.garmin.device.realtime.AccelerometerSample
import kotlinx.parcelize.parcelableCreator

/**
 * Shared Parcelable creator; [type] picks the class that is read back. Each branch reads the
 * fields in the order that the class's writeToParcel writes them.
 */
class HandshakeSettingCreator<T>(private val type: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T {
        return when (type) {
            // The background is a 0/1 presence int followed by the resource id.
            0 -> OnboardingTheme(
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
            16 -> DeviceMigrationStep(parcelableCreator<DisplayedDeviceInfo>().createFromParcel(parcel))
            22 -> AccelerometerSample(parcel)
            else -> throw IllegalArgumentException("Unknown parcel type $type")
        } as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> {
        return when (type) {
            0 -> arrayOfNulls<OnboardingTheme>(size)
            16 -> arrayOfNulls<DeviceMigrationStep>(size)
            22 -> arrayOfNulls<AccelerometerSample>(size)
            else -> throw IllegalArgumentException("Unknown parcel type $type")
        } as Array<T?>
    }
}
