/*
 * Models a JSON object whose "item_list" key holds a nullable list of DouyinData, decoded through
 * kotlinx.serialization and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must mirror each other step by step, because a Parcel has no keys and
 * is read strictly in write order.
 */
package com.garmin.android.apps.dive.network.video.dto

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DouyinMetadata(
    @SerialName("item_list")
    val itemList: List<DouyinData>?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (itemList == null) {
            dest.writeInt(0)
        } else {
            // Presence flag, then element count, then each element without its own flag
            dest.writeInt(1)
            dest.writeInt(itemList.size)
            itemList.forEach { it.writeToParcel(dest, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DouyinMetadata> {
            override fun createFromParcel(parcel: Parcel): DouyinMetadata {
                // A leading 0 restores null, while an empty list is written as 1 then 0 and so
                // comes back as an empty list rather than null.
                val itemList = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<DouyinData>(size)
                    // Elements are read back to back, so each DouyinData read must consume exactly
                    // what its write produced, or every later element shifts.
                    repeat(size) { list.add(DouyinData.CREATOR.createFromParcel(parcel)) }
                    list
                }
                return DouyinMetadata(itemList)
            }

            override fun newArray(size: Int): Array<DouyinMetadata?> {
                return arrayOfNulls(size)
            }
        }
    }
}
