/*
 * Holds one dive alert, read from JSON through kotlinx serialization with custom serializers for
 * the two enum fields, and passed between Android components as a Parcelable. getKey reduces an
 * alert to a DiveAlertKey built from its timestamp, type and data only. writeToParcel and CREATOR
 * share one field order: timestamp, then a 0/1 presence flag before each nullable alertType, depth
 * and discipline, then the data list.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import android.os.Parcel
import android.os.Parcelable

import com.garmin.android.apps.dive.type.PoolApneaIntervalType

import kotlinx.serialization.Serializable

@Serializable
data class DiveAlert(
    val timestamp: Long,
    @Serializable(with = AlertTypeSerializer::class) val alertType: AlertType?,
    val depth: Float? = null,
    @Serializable(with = PoolApneaIntervalTypeSerializer::class) val discipline: PoolApneaIntervalType? = null,
    val data: List<String?>? = null
) : Parcelable {
    /**
     * Depth and discipline are left out, so two alerts that differ only in those fields give equal
     * keys, because DiveAlertKey is a data class.
     */
    fun getKey(): DiveAlertKey {
        return DiveAlertKey(timestamp, alertType, data)
    }

    fun isValidType(): Boolean {
        return alertType != null
    }

    override fun describeContents() = 0

    /**
     * The reader below must consume values in exactly this order, since a Parcel has no field
     * names.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeLong(timestamp)
            if (alertType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Enums go by name and come back through valueOf, which throws if the name matches
                // no constant.
                writeString(alertType.name)
            }
            if (depth == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeFloat(depth)
            }
            if (discipline == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(discipline.name)
            }
            writeStringList(data)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiveAlert> =
            object : Parcelable.Creator<DiveAlert> {
                // Each readInt takes the flag before its optional value; flags 1, 0, 1 give a set
                // alertType, a null depth and a set discipline.
                override fun createFromParcel(parcel: Parcel): DiveAlert {
                    return DiveAlert(
                        parcel.readLong(),
                        if (parcel.readInt() == 0) null else AlertType.valueOf(parcel.readString()),
                        if (parcel.readInt() == 0) null else parcel.readFloat(),
                        if (parcel.readInt() == 0) null else PoolApneaIntervalType.valueOf(parcel.readString()),
                        parcel.createStringArrayList()
                    )
                }

                override fun newArray(size: Int): Array<out DiveAlert?> {
                    return arrayOfNulls<DiveAlert?>(size)
                }
            }
    }
}
