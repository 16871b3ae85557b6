package parcel

import android.os.Parcel
import android.os.Parcelable
import com.garmin.account.onboarding.ui.OnboardingButton
import com.garmin.welnonix.app.baseviews.information.LocalizedStringsBundle

/**
 * Shared Parcelable creator; [type] picks the class that is read back. Each branch reads the
 * fields in the order that the class's writeToParcel writes them.
 */
class ParcelCreator(private val type: Int) : Parcelable.Creator<Any> {

    override fun createFromParcel(parcel: Parcel): Any {
        return when (type) {
            10 -> LocalizedStringsBundle(
                hexCode = parcel.readString(),
                appHandle = parcel.readString(),
                valArgHandles = parcel.createStringArrayList(),
                valArgs = parcel.createStringArrayList(),
                fallBackText = parcel.readString()
            )
            23 -> OnboardingButton(parcel.readInt())
            else -> throw IllegalArgumentException("Unknown parcel type $type")
        }
    }

    override fun newArray(size: Int): Array<Any?> {
        return when (type) {
            10 -> arrayOfNulls<LocalizedStringsBundle>(size)
            23 -> arrayOfNulls<OnboardingButton>(size)
            else -> throw IllegalArgumentException("Unknown parcel type $type")
        } as Array<Any?>
    }
}
