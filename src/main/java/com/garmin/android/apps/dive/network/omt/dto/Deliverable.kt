/*
 * Holds one deliverable's download URL, MD5 and byte size, each possibly absent, and supports both
 * JSON serialization and passing through an Android Parcel.
 */
package com.garmin.android.apps.dive.network.omt.dto

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Deliverable(
    val secureDownloadUrl: String?,
    val md5: String?,
    val sizeInBytes: Long?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(secureDownloadUrl)
        writeString(md5)
        // A 0/1 presence flag is written first, and the long only when a size exists.
        if (sizeInBytes != null) {
            writeInt(1)
            writeLong(sizeInBytes)
        } else {
            writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Deliverable> = object : Parcelable.Creator<Deliverable> {
            override fun createFromParcel(parcel: Parcel): Deliverable {
                // Reads fields in the order writeToParcel wrote them; a flag of 0 gives a null
                // size and no long is read.
                return Deliverable(parcel.readString(), parcel.readString(), if (parcel.readInt() == 0) null else parcel.readLong())
            }

            override fun newArray(size: Int): Array<Deliverable?> {
                return arrayOfNulls(size)
            }
        }
    }
}
