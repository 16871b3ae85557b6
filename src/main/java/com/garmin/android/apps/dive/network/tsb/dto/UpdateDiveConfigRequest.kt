/*
 * Serializable request sending diver configurations under the diver_cfg key, stamped with creation
 * time and the UpdateDiveConfig command.
 */
package com.garmin.android.apps.dive.network.tsb.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.joda.time.DateTime

@Serializable
data class UpdateDiveConfigRequest(
    @SerialName("diver_cfg") val diverConfigs: List<DiverConfig>,
    // Seconds since 1989-12-31 00:00 UTC
    val timestamp: Long = (DateTime.now().millis / 1000) - 631065600,
    val command: TsbCommand = TsbCommand.UpdateDiveConfig
)
