/*
 * Holds one configured video source as a serializable, parcelable value: its name, an enabled flag
 * and a list of URL strings. toVideoSource maps the name to a VideoSource constant, returning null
 * for unknown names. The parcel holds the name, then the flag as an int, then the list, and
 * CREATOR must read them back in that order.
 */
package com.garmin.android.apps.dive.video

import android.os.Parcel
import android.os.Parcelable
import app.dive.permissions.DtoCreator
import kotlinx.serialization.Serializable

@Serializable
data class VideoSourceConfig(
    val name: String,
    val isEnabled: Boolean,
    val validUrls: List<String>,
) : Parcelable {
    fun toVideoSource(): VideoSource? {
        return try {
            // valueOf matches exactly, so "YouTube" maps but "youtube" gives null.
            VideoSource.valueOf(name)
        } catch (ex: Exception) {
            null
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        // The Boolean is stored as 1 for true and 0 for false.
        dest.writeInt(if (isEnabled) 1 else 0)
        dest.writeStringList(validUrls)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<VideoSourceConfig> = DtoCreator(24) as Parcelable.Creator<VideoSourceConfig>
    }
}
