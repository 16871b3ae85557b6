/*
 * Lists three event types, serialized under upper-case wire names. It implements IGenericListItem,
 * whose getName returns a localized label for each type.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import android.content.Context
import com.garmin.android.apps.dive.R
import com.garmin.ui.pickers.IGenericListItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class EventType : IGenericListItem {
    @SerialName("RECREATION")
    Recreation,
    @SerialName("TRAINING")
    Training,
    @SerialName("COMPETITION")
    Competition;

    /**
     * Looks up one string resource per constant, and the exhaustive when requires a branch for any
     * constant added later.
     */
    override fun getName(context: Context): String {
        return when (this) {
            Recreation -> context.getString(R.string.EventType_Recreation)
            Training -> context.getString(R.string.EventType_Training)
            Competition -> context.getString(R.string.EventType_Competition)
        }
    }
}
