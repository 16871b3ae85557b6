/*
 * Rebuilds AvailableBadgeViewData from a Parcel by reading its fields in one fixed order. Points
 * and category are each preceded by an int flag, where zero means null.
 */
package app.badges

import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.network.gc.dto.BadgeCategory
import com.garmin.android.apps.dive.ui.profile.badges.AvailableBadgeViewData

// Parcelable.Creator for AvailableBadgeViewData
class AvailableBadgeViewDataCreator : Parcelable.Creator<AvailableBadgeViewData> {
    /**
     * The reads must stay in this exact sequence. A nonzero category flag leads to a string read
     * that must name a BadgeCategory constant, or valueOf throws.
     */
    override fun createFromParcel(parcel: Parcel): AvailableBadgeViewData {
        return AvailableBadgeViewData(
            name = parcel.readString(),
            imageUrl = parcel.readString(),
            points = if (parcel.readInt() == 0) null else parcel.readInt(),
            description = parcel.readString(),
            repeatable = parcel.readInt() != 0,
            badgeId = parcel.readInt(),
            earnedByMe = parcel.readInt() != 0,
            badgeCategoryId = if (parcel.readInt() == 0) null else BadgeCategory.valueOf(parcel.readString()!!)
        )
    }

    /**
     * Gives back an array of nulls of the requested length.
     */
    override fun newArray(size: Int): Array<AvailableBadgeViewData?> {
        return arrayOfNulls(size)
    }
}
