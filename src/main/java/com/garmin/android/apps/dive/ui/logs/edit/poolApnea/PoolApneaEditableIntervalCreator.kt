/*
 * Rebuilds a PoolApneaEditableInterval from a parcel by reading an int, an optional dive type and
 * a float, in that order. A zero presence flag yields a null type, and no string is read.
 */
package com.garmin.android.apps.dive.ui.logs.edit.poolApnea

import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.type.FreeDiveType

class PoolApneaEditableIntervalCreator : Parcelable.Creator<PoolApneaEditableInterval> {

    override fun createFromParcel(
        parcel: Parcel,
    ) = PoolApneaEditableInterval(
        parcel.readInt(),
        if ( parcel.readInt() == 0 ) null else FreeDiveType.valueOf( parcel.readString()!! ),
        parcel.readFloat(),
    )

    override fun newArray(
        newSize: Int,
    ): Array<PoolApneaEditableInterval?> {
        return arrayOfNulls( newSize )
    }
}
