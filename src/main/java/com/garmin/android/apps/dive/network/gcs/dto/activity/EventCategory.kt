/*
 * Lists the four event categories. SerialName maps each one to its wire name, for example
 * GasSwitches to "GAS_SWITCH", and getString resolves each to a localized label.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import android.content.Context
import com.garmin.android.apps.dive.R
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class EventCategory {
    @SerialName("DIVE_INFO")
    DiveInfo,

    @SerialName("GAS_SWITCH")
    GasSwitches,

    @SerialName("ALERTS")
    Alerts,

    @SerialName("MESSAGES")
    Messages;

    /**
     * The when is exhaustive, so a new constant won't compile until it gets a label.
     */
    fun getString(context: Context) =
        context.getString(
            when (this) {
                DiveInfo -> R.string.DiveCategory_Info
                GasSwitches -> R.string.DiveCategory_GasSwitches
                Alerts -> R.string.DiveCategory_Alerts
                Messages -> R.string.DiveCategory_Messages
            }
        )
}
