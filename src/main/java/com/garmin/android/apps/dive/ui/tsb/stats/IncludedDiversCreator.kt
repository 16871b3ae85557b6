/*
 * Rebuilds IncludedDivers values from a parcel for the enum's CREATOR, and supplies typed arrays
 * of them.
 */
package com.garmin.android.apps.dive.ui.tsb.stats

import android.os.Parcel
import android.os.Parcelable

class IncludedDiversCreator : Parcelable.Creator<TsbStatsFragment.IncludedDivers> {
    override fun createFromParcel(parcel: Parcel): TsbStatsFragment.IncludedDivers {
        // Reads back the constant name that writeToParcel wrote; a null string or an unknown name
        // throws rather than giving a default.
        return TsbStatsFragment.IncludedDivers.valueOf(parcel.readString()!!)
    }
    override fun newArray(size: Int): Array<TsbStatsFragment.IncludedDivers?> {
        return arrayOfNulls(size)
    }
}
