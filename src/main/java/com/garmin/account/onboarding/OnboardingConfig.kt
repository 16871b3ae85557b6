/*
 * Holds the settings an onboarding flow starts with and writes them to a Parcel in a fixed order:
 * the theme writes itself first, then the authority string, a count followed by each step
 * category, both flags as 1 or 0, and finally the minimum age. Any reader of this parcel must
 * consume the fields in exactly this order.
 */
package com.garmin.account.onboarding

import android.os.Parcel
import android.os.Parcelable
import app.dive.adapter.ParcelableCreator
import com.garmin.account.onboarding.models.OnboardingStepCategory

data class OnboardingConfig(
    val theme: OnboardingTheme,
    val fileProviderAuthority: String,
    val includedStepCategories: List<OnboardingStepCategory>,
    val fromCreateAccount: Boolean = false,
    val showAllSteps: Boolean = false,
    val minimumAge: Int
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        theme.writeToParcel(dest, flags)
        dest.writeString(fileProviderAuthority)
        // each step category is written as a Parcelable
        dest.writeInt(includedStepCategories.size)
        val iterator = includedStepCategories.iterator()
        while (iterator.hasNext()) {
            // The cast throws ClassCastException if a category does not implement Parcelable.
            dest.writeParcelable(iterator.next() as Parcelable, flags)
        }
        dest.writeInt(if (fromCreateAccount) 1 else 0)
        dest.writeInt(if (showAllSteps) 1 else 0)
        dest.writeInt(minimumAge)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<OnboardingConfig> =
            ParcelableCreator(29) as Parcelable.Creator<OnboardingConfig>
    }
}
