/*
 * Rebuilds a ShareFenveTixData from a parcel by reading four optional values in fixed order: a
 * dive detail, an apnea dive, a long and an int. Each value is preceded by an int flag, where 0
 * means null and no payload follows. The writer must use the same order and flags, or every later
 * read is shifted.
 */
package com.garmin.android.apps.dive.ui.logs.details

import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDive
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import kotlinx.parcelize.parcelableCreator

internal class ShareFenveTixDataCreator : Parcelable.Creator<DiveShareStatsViewModel.ShareFenveTixData> {

    override fun createFromParcel(parcel: Parcel): DiveShareStatsViewModel.ShareFenveTixData {
        return DiveShareStatsViewModel.ShareFenveTixData(
            if (parcel.readInt() == 0) {
                null
            } else {
                parcelableCreator<DiveDetail>().createFromParcel(parcel)
            },
            if (parcel.readInt() == 0) {
                null
            } else {
                ApneaDive.CREATOR.createFromParcel(parcel)
            },
            if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readLong()
            },
            if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
        )
    }

    override fun newArray(size: Int): Array<DiveShareStatsViewModel.ShareFenveTixData?> {
        return arrayOfNulls(size)
    }
}
