/*
 * Models a server status report decoded from JSON, with maintenance start and end parsed as ISO
 * date-times. If the JSON lacks them, requestTimestamp defaults to the current epoch milliseconds
 * and hostName to "Unspecified"; hostName stays mutable so it can be assigned after decoding.
 */
package com.garmin.android.apps.dive.network.status

import androidx.annotation.Keep
import app.gear.IsoDateTimeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.joda.time.DateTime

@Serializable
@Keep
data class ServerStatus(
    @SerialName("Status") private val mStatus: Status,
    @SerialName("BannerMessage") val url: String?,
    @SerialName("Maintenance") val isMaintenanceActive: Boolean,
    @SerialName("MaintenanceStart") @Serializable(with = IsoDateTimeSerializer::class) val maintenanceStart: DateTime,
    @SerialName("MaintenanceEnd") @Serializable(with = IsoDateTimeSerializer::class) val maintenanceEnd: DateTime,
    @SerialName("AppRequestTimestamp") val requestTimestamp: Long = System.currentTimeMillis(),
    @SerialName("AppHostName") var hostName: String = "Unspecified",
) {
    @Serializable
    enum class Status {
        @SerialName("red")
        Red,

        @SerialName("yellow")
        Yellow,

        @SerialName("green")
        Green,

        @SerialName("unknown")
        Unknown,
    }

    /**
     * Public read-only view of the private mStatus, which is decoded from the "Status" key by
     * lowercase name, so "yellow" becomes Yellow.
     */
    val status: Status
        get() = mStatus
}
