/*
 * Rebuilds MiniDiveData from a Parcel: the dive is read first, then an int flag saying whether
 * extended records follow.
 */
package com.garmin.android.apps.dive.ui.logs.details.miniapnea

import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDive
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveRecords
import kotlinx.parcelize.parcelableCreator

class MiniDiveDataCreator : Parcelable.Creator<MiniFenveTixActivity.MiniDiveData> {
    override fun createFromParcel(parcel: Parcel): MiniFenveTixActivity.MiniDiveData = MiniFenveTixActivity.MiniDiveData(
        miniDive = ApneaDive.CREATOR.createFromParcel(parcel),
        extendedRecords = if (parcel.readInt() == 0) null else parcelableCreator<DiveRecords>().createFromParcel(parcel),
    )

    /**
     * Returns an array of nulls of the requested size, as the Parcelable.Creator contract expects.
     */
    override fun newArray(size: Int): Array<MiniFenveTixActivity.MiniDiveData?> = arrayOfNulls(size)
}
