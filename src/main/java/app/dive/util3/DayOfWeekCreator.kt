/*
 * Rebuilds a DayOfWeek by reading its stored name and looking up the constant; a missing string
 * throws.
 */
package app.dive.util3

import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.util.DayOfWeek

class DayOfWeekCreator : Parcelable.Creator<DayOfWeek> {
    override fun createFromParcel(parcel: Parcel): DayOfWeek {
        return DayOfWeek.valueOf(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<DayOfWeek?> {
        return arrayOfNulls(size)
    }
}
