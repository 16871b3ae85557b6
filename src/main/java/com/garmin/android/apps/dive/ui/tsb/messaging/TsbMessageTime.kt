/*
 * Time variable with a single choice, HoursMinutes, which renders as a localized string and can be
 * parcelled or serialized like the other message variables.
 */
package com.garmin.android.apps.dive.ui.tsb.messaging

import android.content.Context
import com.garmin.android.apps.dive.R
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
enum class TsbMessageTime : TsbMessageVariable {
    HoursMinutes;

    override fun value(context: Context): String {
        return context.getString(R.string.tsb_message_time_hours_minutes)
    }
}
