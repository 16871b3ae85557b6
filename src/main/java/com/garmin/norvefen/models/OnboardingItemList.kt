/*
 * Wrapper that holds a list of onboarding items and a flag for whether all of them are completed;
 * it serializes to JSON and writes itself to a Parcel.
 */
package com.garmin.norvefen.models

import android.os.Parcel
import android.os.Parcelable

import devicedata.MultiParcelCreator

import kotlinx.serialization.Serializable

@Serializable
data class OnboardingItemList(
    val onboardingItemDTOList: List<OnboardingItem>,
    val allItemsCompleted: Boolean
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Size first, then each item
        dest.writeInt(onboardingItemDTOList.size)
        // Items are written back to back with no separators, so the preceding count tells a reader
        // where the list ends; for example, two items give 2, item, item, flag.
        onboardingItemDTOList.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(if (allItemsCompleted) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnboardingItemList> = MultiParcelCreator(27) as Parcelable.Creator<OnboardingItemList>
    }
}
