/*
 * Holds app settings read from serialized fields and passes them between Android components as a
 * Parcelable. The integer settings are turned into role requirements on demand. The hand-written
 * parcel writer and the CREATOR reader must keep the same field order and the same presence-flag
 * layout.
 */
package com.garmin.android.apps.dive.network.tsb.dto

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TsbAppSettings(
    @SerialName("who_can_manage")
    val whoCanManageTransmitters: Int?,
    @SerialName("who_can_send_messages")
    val whoCanSendMessages: Int?,
    @SerialName("enable_auto_sw_updates")
    val enableAutoSwUpdates: Boolean?,
) : Parcelable {
    val sendMessagesRoleRequirement: FeatureRoleRequirement
        get() = getFeatureRoleRequirement(whoCanSendMessages)

    val transmittersRoleRequirement: FeatureRoleRequirement
        get() = getFeatureRoleRequirement(whoCanManageTransmitters)

    /**
     * Only the value 0 gives AdminOnly. Null, 1 or any other number gives Everyone, so
     * whoCanSendMessages = 2 yields Everyone.
     */
    private fun getFeatureRoleRequirement(settingValue: Int?): FeatureRoleRequirement =
        if (settingValue == 0) FeatureRoleRequirement.AdminOnly else FeatureRoleRequirement.Everyone

    override fun describeContents(): Int {
        return 0
    }

    // Each nullable value is written as a presence flag followed by the value
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (whoCanManageTransmitters == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(whoCanManageTransmitters)
        }
        if (whoCanSendMessages == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(whoCanSendMessages)
        }
        if (enableAutoSwUpdates == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (enableAutoSwUpdates) 1 else 0)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<TsbAppSettings> {
            override fun newArray(size: Int): Array<TsbAppSettings?> = arrayOfNulls(size)

            // Reads fields in the same order writeToParcel writes them: a flag, then the value
            // only when the flag is nonzero. Changing one side alone shifts every later read.
            override fun createFromParcel(parcel: Parcel): TsbAppSettings {
                return TsbAppSettings(
                    whoCanManageTransmitters = if (parcel.readInt() == 0) null else parcel.readInt(),
                    whoCanSendMessages = if (parcel.readInt() == 0) null else parcel.readInt(),
                    enableAutoSwUpdates = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                )
            }
        }
    }
}
