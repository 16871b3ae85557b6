/*
 * Carries one available badge's display data between screens as a Parcelable. writeToParcel writes
 * the fields in declaration order and CREATOR reads them back in that same order, so the two
 * methods must change together. Each nullable int or category is preceded by an int flag: 0 means
 * absent and 1 means present.
 */
package com.garmin.android.apps.dive.ui.profile.badges

import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.network.gc.dto.BadgeCategory

data class AvailableBadgeViewData(
    val name: String,
    val imageUrl: String,
    val points: Int?,
    val description: String?,
    val repeatable: Boolean,
    val badgeId: Int,
    val earnedByMe: Boolean,
    val badgeCategoryId: BadgeCategory? = null
) : Parcelable {

    /**
     * Parcelable creator
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AvailableBadgeViewData> = object : Parcelable.Creator<AvailableBadgeViewData> {
            override fun createFromParcel(parcel: Parcel): AvailableBadgeViewData {
                return AvailableBadgeViewData(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else BadgeCategory.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<AvailableBadgeViewData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Describe contents for parcelable
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(name)
        dest.writeString(imageUrl)
        if (points == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(points)
        }
        // The description is written even when null, and readString gives null back in that case,
        // so it needs no flag.
        dest.writeString(description)
        dest.writeInt(if (repeatable) 1 else 0)
        dest.writeInt(badgeId)
        dest.writeInt(if (earnedByMe) 1 else 0)
        if (badgeCategoryId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(badgeCategoryId.name)
        }
    }
}
