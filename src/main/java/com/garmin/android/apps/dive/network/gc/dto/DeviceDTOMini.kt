/*
 * Holds a small device record that kotlinx.serialization decodes from JSON, and makes it
 * Parcelable by hand so it can travel inside Android Parcels. Every field is optional and defaults
 * to null. writeToParcel and Creator.createFromParcel must handle the fields in the same order
 * with the same encoding, or every later read shifts and returns wrong values.
 */
package com.garmin.android.apps.dive.network.gc.dto

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each SerialName matches its property name, so a key missing from the JSON leaves that property
 * at its null default.
 */
@Serializable
data class DeviceDTOMini(
    @SerialName("unitId")
    val unitId: Long? = null,
    @SerialName("displayName")
    val displayName: String? = null,
    @SerialName("primaryTrainingCapable")
    val primaryTrainingCapable: Boolean? = null,
    @SerialName("primaryActivityTrackerIndicator")
    val primaryActivityTrackerIndicator: Boolean? = null,
    @SerialName("primaryActivityTrackerSettingCapable")
    val primaryActivityTrackerSettingCapable: Boolean? = null,
    @SerialName("dayOfWeekSleepWindowCapable")
    val dayOfWeekSleepWindowCapable: Boolean? = null,
    @SerialName("wearableBackupRestoreCapable")
    val wearableBackupRestoreCapable: Boolean? = null,
) : Parcelable {
    override fun describeContents(): Int = 0
    // Each nullable field is written as a presence flag (0 or 1) followed by its value.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (unitId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(unitId)
        }
        // displayName has no presence flag, because writeString stores null itself and readString
        // returns it as null.
        dest.writeString(displayName)
        if (primaryTrainingCapable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // A Boolean is stored as an int after its flag, so true becomes the pair 1, 1 and
            // false becomes 1, 0.
            dest.writeInt(if (primaryTrainingCapable) 1 else 0)
        }
        if (primaryActivityTrackerIndicator == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (primaryActivityTrackerIndicator) 1 else 0)
        }
        if (primaryActivityTrackerSettingCapable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (primaryActivityTrackerSettingCapable) 1 else 0)
        }
        if (dayOfWeekSleepWindowCapable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (dayOfWeekSleepWindowCapable) 1 else 0)
        }
        if (wearableBackupRestoreCapable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (wearableBackupRestoreCapable) 1 else 0)
        }
    }
    class Creator : Parcelable.Creator<DeviceDTOMini> {
        override fun createFromParcel(source: Parcel): DeviceDTOMini {
            // Named arguments are evaluated left to right, so the reads run in the order
            // writeToParcel wrote. For example, a null unitId, displayName "A" and true for the
            // rest read back as 0, "A", then five pairs of 1, 1.
            return DeviceDTOMini(unitId = (if ((source.readInt() == 0)) {
                null
            } else {
                source.readLong()
            }), displayName = source.readString(), primaryTrainingCapable = (if (source.readInt() == 0) {
                null
            } else {
                (source.readInt() != 0)
            }), primaryActivityTrackerIndicator = (if (source.readInt() == 0) {
                null
            } else {
                (source.readInt() != 0)
            }), primaryActivityTrackerSettingCapable = (if (source.readInt() == 0) {
                null
            } else {
                (source.readInt() != 0)
            }), dayOfWeekSleepWindowCapable = (if (source.readInt() == 0) {
                null
            } else {
                (source.readInt() != 0)
            }), wearableBackupRestoreCapable = (if (source.readInt() == 0) {
                null
            } else {
                (source.readInt() != 0)
            }))
        }

        override fun newArray(size: Int): Array<DeviceDTOMini?> {
            return arrayOfNulls<DeviceDTOMini>(size)
        }
    }
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcel looks for it
         * when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceDTOMini> = Creator()
    }
}
