/*
 * Copies the JVM's default time zone into Joda-Time's default zone when a time zone change
 * broadcast arrives, then reschedules gear reminder notifications. Any exception from either step
 * is logged rather than rethrown.
 */
package com.garmin.android.apps.dive.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.garmin.android.apps.dive.DiveApp
import org.joda.time.DateTimeZone
import app.gear.reminder.GearReminderManager
import app.dive.util3.AppLogger
import java.util.TimeZone

class TimeChangeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == Intent.ACTION_TIMEZONE_CHANGED) {
            try {
                val tzIdString = TimeZone.getDefault().id
                val tzid = DateTimeZone.forID(tzIdString)
                // This is set before the reminder schedule is updated, so that update runs after
                // Joda's default matches the system zone.
                DateTimeZone.setDefault(tzid)

                // Falls back to the application context when the broadcast context is null.
                GearReminderManager.updateNotificationSchedule(context ?: DiveApp.getAppContext())
            } catch (e: Exception) {
                AppLogger.error(
                    "TimeChangeReceiver",
                    "Failed to update time zone",
                    e)
            }
        }
    }
}
