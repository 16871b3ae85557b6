/*
 * Holds the result of a software update query, which is an optional list of updates and an
 * optional access level, and can be passed as a Parcelable. writeToParcel and CREATOR must stay in
 * step: the list goes as a presence flag, a count and the elements, then the access level string
 * follows. Each Update writes itself and is read back through the creator that kotlinx.parcelize
 * resolves for Update.
 */
package com.garmin.android.apps.dive.network.omt.dto

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

@kotlinx.serialization.Serializable
data class SoftwareUpdatesResponse(
    val updates: List<Update>?,
    val accessLevel: String?,
) : android.os.Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val _tmpUpdates = updates
        if (_tmpUpdates == null) {
            dest.writeInt(0)
        } else {
            // Presence flag, then the element count, then each element without a per-item marker
            dest.writeInt(1)
            dest.writeInt(_tmpUpdates.size)
            for (update in _tmpUpdates) {
                update.writeToParcel(dest, flags)
            }
        }
        dest.writeString(accessLevel)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SoftwareUpdatesResponse> = object : Parcelable.Creator<SoftwareUpdatesResponse> {
            override fun createFromParcel(parcel: Parcel): SoftwareUpdatesResponse {
                val _tmpUpdates: MutableList<Update>?
                if (parcel.readInt() == 0) {
                    _tmpUpdates = null
                } else {
                    val size = parcel.readInt()
                    _tmpUpdates = ArrayList<Update>(size)
                    // Reads exactly size Update records so that the access level string after them
                    // is read from the right position.
                    repeat(size) {
                        _tmpUpdates.add(parcelableCreator<Update>().createFromParcel(parcel))
                    }
                }
                val _tmpAccessLevel = parcel.readString()
                return SoftwareUpdatesResponse(_tmpUpdates, _tmpAccessLevel)
            }

            override fun newArray(size: Int): Array<SoftwareUpdatesResponse?> = arrayOfNulls(size)
        }
    }
}
