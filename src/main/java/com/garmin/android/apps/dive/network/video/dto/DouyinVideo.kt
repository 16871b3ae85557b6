/*
 * Pairs an optional cover and an optional play address from a JSON video object and parcels both.
 * Each field is written as an int flag, 1 when present and 0 when null, followed by the nested
 * object's own data only when present; createFromParcel reads them back in the same
 * cover-then-playAddr order.
 */
package com.garmin.android.apps.dive.network.video.dto

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DouyinVideo(
    val cover: DouyinCover?,
    @SerialName("play_addr")
    val playAddr: DouyinPlayAddr?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (cover == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            cover.writeToParcel(dest, flags)
        }
        // This flag lands right after the cover's data, so reordering these two blocks without
        // reordering the reads below would mismatch the fields.
        if (playAddr == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            playAddr.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DouyinVideo> {
            override fun createFromParcel(parcel: Parcel): DouyinVideo {
                // Any nonzero flag counts as present, which covers the 1 written above.
                val cover = if (parcel.readInt() == 0) null else DouyinCover.CREATOR.createFromParcel(parcel)
                val playAddr = if (parcel.readInt() == 0) null else DouyinPlayAddr.CREATOR.createFromParcel(parcel)
                return DouyinVideo(cover, playAddr)
            }

            override fun newArray(size: Int): Array<DouyinVideo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
