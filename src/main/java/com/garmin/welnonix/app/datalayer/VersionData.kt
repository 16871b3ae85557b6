/*
 * A parcelable pair of version numbers, globalVersion and compositionVersion, compared and hashed
 * by both values.
 */
package com.garmin.welnonix.app.datalayer

import app.dive.permissions.DtoCreator

import android.os.Parcel
import android.os.Parcelable

data class VersionData(
    var globalVersion: Long = 0,
    var compositionVersion: Long = 0
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VersionData> = DtoCreator(12) as Parcelable.Creator<VersionData>
    }

    /**
     * Both fields are mutable, so changing one changes equality and hashCode, and an instance used
     * as a hash key should not be mutated.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as VersionData
        if (globalVersion != other.globalVersion) return false
        return compositionVersion == other.compositionVersion
    }

    override fun hashCode(): Int {
        var result = globalVersion.hashCode()
        // For example, globalVersion 1 and compositionVersion 2 hash to 31 * 1 + 2 = 33.
        result = 31 * result + compositionVersion.hashCode()
        return result
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(globalVersion)
        dest.writeLong(compositionVersion)
    }
}
