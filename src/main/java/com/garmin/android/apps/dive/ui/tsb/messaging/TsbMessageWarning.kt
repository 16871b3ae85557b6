/*
 * Two warning choices, Depth and Distance, that render through localized strings and can be
 * parcelled or serialized as message variables.
 */
package com.garmin.android.apps.dive.ui.tsb.messaging

import android.content.Context
import com.garmin.android.apps.dive.R
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
enum class TsbMessageWarning : TsbMessageVariable {
    Depth,
    Distance;

    override fun value(context: Context): String {
        return context.getString(when(this) {
            Depth -> R.string.tsb_message_warning_depth
            Distance -> R.string.tsb_message_warning_distance
        })
    }
}
