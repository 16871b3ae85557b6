/*
 * UpdateManager only groups UpdateData, an immutable record of one update's part number, version,
 * optional file, optional release notes and an optional size override. It can be built directly or
 * from a CachedUpdateRecord, which never sets the override. It moves between components as a
 * Parcelable: writeToParcel and the private parcel constructor must read and write the same fields
 * in the same order. The optional size travels as an int flag followed by the long.
 */
package com.garmin.android.apps.dive.util.updates

import android.os.Parcel
import android.os.Parcelable
import app.session.continuations.CachedUpdateRecord
import java.io.File

object UpdateManager {

    data class UpdateData(
        val partNumber: String,
        val version: String,
        val file: File?,
        val releaseNotes: String?,
        private val mFileSizeBytesOverride: Long? = null
    ): Parcelable {

        constructor(cachedUpdate: CachedUpdateRecord, file: File?): this(
            partNumber = cachedUpdate.partNumber,
            version = cachedUpdate.version,
            file = file,
            releaseNotes = cachedUpdate.releaseNotes
        )

        val fileSizeBytes: Long? get() {
            // The override wins when set. Otherwise the size is the file's length, or null when
            // there is no file.
            return mFileSizeBytesOverride ?: file?.length()
        }

        val releaseNotesList: List<String> get() {
            // Null notes give an empty list. "a\nb" gives ["a", "b"], while an empty string gives
            // one empty entry.
            return releaseNotes?.split('\n') ?: emptyList()
        }

        val versionNum: Double get() {
            // "3.5" gives 3.5. Text that does not parse as a Double, such as "3.5.1", gives 0.0.
            return version.toDoubleOrNull() ?: 0.0
        }

        companion object {
            @JvmField
            @Suppress("unused")
            val CREATOR: Parcelable.Creator<UpdateData> = object : Parcelable.Creator<UpdateData> {
                override fun createFromParcel(parcel: Parcel): UpdateData = UpdateData(parcel)

                override fun newArray(size: Int): Array<UpdateData?> = arrayOfNulls(size)
            }
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them. A null part number or
         * version in the parcel makes the !! throw.
         */
        private constructor(parcel: Parcel): this(
            partNumber = parcel.readString()!!,
            version = parcel.readString()!!,
            file = parcel.readSerializable() as File?,
            releaseNotes = parcel.readString(),
            mFileSizeBytesOverride = if (parcel.readInt() == 1) { parcel.readLong() } else null
        )

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(partNumber)
            parcel.writeString(version)
            parcel.writeSerializable(file)
            parcel.writeString(releaseNotes)

            // writeLong cannot carry null, so a leading 0 marks an absent override and a 1 marks
            // that a long follows. The parcel constructor checks for 1 before reading the long.
            mFileSizeBytesOverride.let {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeLong(it)
                }
            }
        }
    }
}
