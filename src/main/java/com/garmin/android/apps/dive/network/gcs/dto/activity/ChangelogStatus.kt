/*
 * Enumerates five changelog statuses, each read from and written as the uppercase name given in
 * its SerialName.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ChangelogStatus {
    @SerialName("INITIAL")
    Initial,
    @SerialName("SKIPPED")
    Skipped,
    @SerialName("PROCESSED")
    Processed,
    @SerialName("ERROR")
    Error,
    @SerialName("WAITING_ON_DIVE")
    WaitingOnDive
}
