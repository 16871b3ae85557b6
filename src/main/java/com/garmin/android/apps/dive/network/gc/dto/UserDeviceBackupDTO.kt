/*
 * Holds one device backup entry, read through kotlinx serialization with a custom date serializer
 * and passed between Android components as a hand-written Parcelable. Its date formats as a short
 * locale date. A status line labels the device by matching its id against the current, primary
 * wearable and primary training devices. writeToParcel and CREATOR must use the same field order.
 */
package com.garmin.android.apps.dive.network.gc.dto

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import kotlinx.serialization.Serializable
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import app.gear.GcDateTimeSerializer

@Serializable
data class UserDeviceBackupDTO(
    @Serializable(with = GcDateTimeSerializer::class)
    val date: DateTime?,
    val deviceId: Long,
    val deviceBackupId: Long,
    val deviceName: String,
    val deviceImageUrl: String
) : Parcelable {

    /**
     * Returns null when date is null; otherwise formats it with Joda's locale short-date style.
     */
    fun getLastSyncTime(): String? {
        date ?: return null
        val shortDate = DateTimeFormat.shortDate()
        return date.toString(shortDate)
    }

    fun lastSyncTimeAndStatus(
        context: Context,
        currentDevice: DeviceRecord?,
        primaryWearable: DeviceDTOMini?,
        primaryTraining: DeviceDTOMini?
    ): String? {
        val lastSyncTime = getLastSyncTime()
        // Becomes an empty string when there is no sync time, so a role label then appears without
        // the bullet suffix.
        val uiTimestamp = lastSyncTime?.let { " \u2022 " + context.getString(R.string.last_sync_time, lastSyncTime) }.orEmpty()
        // Branches are checked in order, so the first match wins. For deviceId 5 matching both
        // currentDevice.unitID and primaryWearable.unitId, only the current-device label is shown.
        return when {
            currentDevice != null && currentDevice.unitID == deviceId -> context.getString(R.string.current_device) + uiTimestamp
            primaryWearable != null && primaryWearable.unitId == deviceId ->
                context.getString(R.string.primary_wearable) + uiTimestamp
            primaryTraining != null && primaryTraining.unitId == deviceId ->
                context.getString(R.string.primary_training_device) + uiTimestamp
            // With no role match, only the sync text is returned, or null if there is no date.
            lastSyncTime != null -> context.getString(R.string.last_sync_time, lastSyncTime)
            else -> null
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Fields are written in declaration order, and createFromParcel reads them back in that
        // same order.
        dest.writeSerializable(date)
        dest.writeLong(deviceId)
        dest.writeLong(deviceBackupId)
        dest.writeString(deviceName)
        dest.writeString(deviceImageUrl)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserDeviceBackupDTO> {
            override fun createFromParcel(parcel: Parcel): UserDeviceBackupDTO =
                UserDeviceBackupDTO(
                    parcel.readSerializable() as DateTime?,
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!
                )

            override fun newArray(size: Int) = arrayOfNulls<UserDeviceBackupDTO>(size)
        }
    }
}
