/*
 * Lists the slots a composed TSB message can hold and gives each one a localized title, a label
 * and the fixed choices the user picks from.
 */
package com.garmin.android.apps.dive.ui.tsb.messaging

import android.content.Context
import com.garmin.android.apps.dive.R

enum class TsbMessageVariableType {
    DiverName,
    Location,
    Task,
    Target,
    Status,
    Time;

    fun getTitle(context: Context): String {
        return when (this) {
            DiverName -> context.getString(R.string.tsb_message_diver_name)
            Location -> context.getString(R.string.tsb_message_location)
            Task -> context.getString(R.string.tsb_message_task)
            Target -> context.getString(R.string.tsb_message_target)
            Status -> context.getString(R.string.tsb_message_status)
            Time -> context.getString(R.string.tsb_message_time)
        }
    }

    /**
     * Only DiverName has its own branch, and it returns the same resource getTitle does, so every
     * label currently equals its title.
     */
    fun getLabel(context: Context): String {
        return when (this) {
            DiverName -> context.getString(R.string.tsb_message_diver_name)
            else -> getTitle(context)
        }
    }

    /**
     * Returns the constants of the matching variable enum in declaration order; the when has no
     * else, so a new slot won't compile until it gets a branch here and in getTitle.
     */
    fun getOptions(): List<TsbMessageVariable> {
        return when (this) {
            Location -> TsbMessageLocation.entries
            Task -> TsbMessageTask.entries
            Target -> TsbMessageTarget.entries
            Status -> TsbMessageStatus.entries
            Time -> TsbMessageTime.entries
            // DiverName has no fixed choices, so callers get an empty list.
            DiverName -> emptyList()
        }
    }
}
