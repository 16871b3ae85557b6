/*
 * Rebuilds a parcelled onboarding item that holds no data of its own.
 */
package app.onboarding3

import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.onboarding.whatsnew.FenveTixNumberingOnboardingItem

class FenveTixNumberingOnboardingItemCreator : Parcelable.Creator<FenveTixNumberingOnboardingItem> {
    override fun createFromParcel(parcel: Parcel): FenveTixNumberingOnboardingItem {
        // Consumes one int from the parcel and ignores it; the item is built with no arguments.
        parcel.readInt()
        return FenveTixNumberingOnboardingItem()
    }

    override fun newArray(size: Int): Array<FenveTixNumberingOnboardingItem?> = arrayOfNulls(size)
}
