package com.garmin.android.apps.dive.ui.tsb.messaging

import android.content.Context
import com.garmin.android.apps.dive.R

/**
 * Used for building UI grouped list of [TsbMessageOption] values.
 */
enum class TsbMessageOptionSection {

    /**
     * Recent messages.
     */
    Recent,

    /**
     * General commands.
     */
    General,

    /**
     * Dive commands.
     */
    DiveCommands,

    /**
     * Location commands.
     */
    Location,

    /**
     * Dive time commands.
     */
    DiveTime,

    /**
     * Status commands.
     */
    Status,

    /**
     * Warnings.
     */
    Warnings,

    /**
     * Tasks and targets.
     */
    TasksAndTargets,
    ;

    /**
     * This when has no else branch, so a new section will not compile until it has a title. The
     * title is looked up on each call and follows the context's locale.
     */
    fun getTitle(context: Context): String {

        val titleResourceId = when (this) {
            Recent -> R.string.tsb_diver_option_recent
            General -> R.string.tsb_diver_option_general
            DiveCommands -> R.string.tsb_diver_option_dive_commands
            Location -> R.string.tsb_diver_option_location
            DiveTime -> R.string.tsb_diver_option_dive_time
            Status -> R.string.tsb_diver_option_status
            Warnings -> R.string.tsb_diver_option_warnings
            TasksAndTargets -> R.string.tsb_diver_option_tasks_and_targets
        }

        return context.getString(titleResourceId)
    }
}
