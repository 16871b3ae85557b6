/*
 * Bundles optional device info with an optional heatmap, which is mapped from the JSON key
 * aggregateHeatmap. Each part is written to the parcel as an int presence flag followed, when the
 * flag is 1, by that part's own parcel data, and Creator reads them back in the same order.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

/**
 * Data container for TSBs.
 *
 * @property deviceInfo - Device info to display in TSB
 * @property heatmap - Heatmap data to display in TSB
 */
@Serializable
data class TsbData(
    val deviceInfo: TsbBasicDeviceInfo?,
    @SerialName("aggregateHeatmap")
    val heatmap: HeatmapAPIModel?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The nested writeToParcel writes no null marker of its own, so this flag is what lets the
        // reader decide whether to delegate.
        if (deviceInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            deviceInfo.writeToParcel(dest, flags)
        }

        if (heatmap == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            heatmap.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<TsbData> {
        override fun createFromParcel(parcel: Parcel): TsbData = TsbData(
            deviceInfo = parcel.readInt().takeIf { it != 0 }?.let {
                TsbBasicDeviceInfo.CREATOR.createFromParcel(parcel)
            },
            heatmap = parcel.readInt().takeIf { it != 0 }?.let {
                // The heatmap is rebuilt through parcelableCreator, which obtains
                // HeatmapAPIModel's CREATOR, whereas deviceInfo uses its explicit CREATOR field.
                parcelableCreator<HeatmapAPIModel>().createFromParcel(parcel)
            }
        )

        override fun newArray(size: Int): Array<TsbData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TsbData> = Creator()
    }
}
