package d2

import android.os.Parcel
import android.os.Parcelable
import com.garmin.account.onboarding.models.ValueSettingsControlType
import com.garmin.account.onboarding.models.IntroSettingStep
import com.garmin.account.onboarding.models.ProfileImageSettingStep
import com.garmin.account.onboarding.models.ProfilePhoto
import com.garmin.account.onboarding.models.SleepSettingStep
import com.garmin.account.onboarding.models.StringSettingsStep
import com.garmin.account.onboarding.models.ValueStepConfig

/**
 * Shared Parcelable creator of the onboarding step models; [type] picks the class that is read
 * back. Each branch reads the fields in the order that the class's writeToParcel writes them.
 */
class BadgeClickListener<T>(private val type: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T {
        return when (type) {
            // The step writes one constant int, which is consumed here.
            2 -> IntroSettingStep().also { parcel.readInt() }
            3 -> ProfileImageSettingStep(parcel.readInt())
            4 -> ProfilePhoto(parcel.readInt())
            6 -> SleepSettingStep().also { parcel.readInt() }
            7 -> StringSettingsStep(
                key = parcel.readString()!!,
                value = parcel.readString(),
                defaultValue = parcel.readString()!!,
                minValue = parcel.readString(),
                maxValue = parcel.readString(),
                config = ValueStepConfig.CREATOR.createFromParcel(parcel)
            )
            8 -> ValueStepConfig(
                headerText = parcel.readString()!!,
                imageResId = parcel.readInt(),
                loopAnimation = parcel.readInt() != 0,
                controlType = ValueSettingsControlType.valueOf(parcel.readString()!!),
                pickerTitle = parcel.readString()!!
            )
            else -> throw IllegalArgumentException("Unknown parcel type $type")
        } as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> {
        return when (type) {
            2 -> arrayOfNulls<IntroSettingStep>(size)
            3 -> arrayOfNulls<ProfileImageSettingStep>(size)
            4 -> arrayOfNulls<ProfilePhoto>(size)
            6 -> arrayOfNulls<SleepSettingStep>(size)
            7 -> arrayOfNulls<StringSettingsStep>(size)
            8 -> arrayOfNulls<ValueStepConfig>(size)
            else -> throw IllegalArgumentException("Unknown parcel type $type")
        } as Array<T?>
    }
}
