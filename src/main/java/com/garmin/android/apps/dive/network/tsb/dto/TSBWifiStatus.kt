package com.garmin.android.apps.dive.network.tsb.dto

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Wi-Fi setup state reported by the device. It counts as first time setup unless
 * [hasDefaultPassword] is known to be false or [pinEnabled] is known to be true.
 *
 * @property hasDefaultPassword - Read from the "is_first_time_setup" field, may be missing.
 * @property pinEnabled - Whether a pin is enabled, may be missing.
 * @property numConnections - How many clients are connected to its Wi-Fi, may be missing.
 */
@Serializable
data class TSBWifiStatus(
    @SerialName("is_first_time_setup")
    val hasDefaultPassword: Boolean?,
    @SerialName("pin_enabled")
    val pinEnabled: Boolean?,
    @SerialName("num_connections")
    val numConnections: Int? = null,
) : Parcelable {
    /**
     * Null counts toward first time setup: (null, null) gives true, while hasDefaultPassword false
     * or pinEnabled true gives false.
     */
    fun isFirstTimeSetup(): Boolean = (hasDefaultPassword != false && pinEnabled != true)

    override fun describeContents(): Int = 0

    /**
     * Each field is an int presence flag, 0 for null, then the value only when present.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (hasDefaultPassword == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeBoolean(hasDefaultPassword)
        }
        if (pinEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeBoolean(pinEnabled)
        }
        if (numConnections == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(numConnections)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TSBWifiStatus> {
            // Read in write order; the value is read back as an int, which is how writeBoolean
            // stores it.
            override fun createFromParcel(parcel: Parcel): TSBWifiStatus {
                return TSBWifiStatus(
                    hasDefaultPassword = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    pinEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    numConnections = if (parcel.readInt() == 0) null else parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<TSBWifiStatus?> {
                return arrayOfNulls(size)
            }
        }
    }
}
