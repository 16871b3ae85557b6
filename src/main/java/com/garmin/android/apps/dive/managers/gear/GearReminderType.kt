package com.garmin.android.apps.dive.managers.gear

import kotlinx.serialization.Serializable

/**
 * Types of gear service reminders.
 */
@Serializable
enum class GearReminderType {
    /** Reminder for a gear service date that is due. */
    Due,

    /** Reminder for a gear service date that is coming up. */
    Upcoming;

    /**
     * An Upcoming reminder by default covers service dates up to 30 days ahead.
     */
    companion object {
        /** Default number of days from today a service date must be to be considered "up coming". */
        const val defaultUpcomingDaysInAdvance = 30
    }
}
