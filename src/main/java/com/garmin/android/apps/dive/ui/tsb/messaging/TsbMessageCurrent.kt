/*
 * Lists the current strengths a message can carry as a parcelable, serializable
 * TsbMessageVariable, and value turns each one into its localized settings label through the
 * context's string resources.
 */
package com.garmin.android.apps.dive.ui.tsb.messaging

import android.content.Context

import com.garmin.android.apps.dive.R

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
enum class TsbMessageCurrent : TsbMessageVariable {
    None,
    Light,
    Moderate,
    Strong;

    override fun value(context: Context): String =
        when (this) {
            None -> R.string.surface_view_settings_current_none
            Light -> R.string.surface_view_settings_current_light
            Moderate -> R.string.surface_view_settings_current_moderate
            Strong -> R.string.surface_view_settings_current_strong
        }.let(context::getString)
}
