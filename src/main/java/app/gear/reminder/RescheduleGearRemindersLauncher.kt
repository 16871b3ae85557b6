/*
 * Reschedules each reminder returned by the DAO's runInTransaction call. Any exception stops the
 * loop and is logged, not rethrown.
 */
package app.gear.reminder

import android.content.Context
import app.dive.util3.AppLogger
import kotlinx.coroutines.coroutineScope

internal suspend inline fun rescheduleGearRemindersLauncher(context: Context) =
    coroutineScope {
        try {
            val dao = GearReminderManager.getReminderDao()
            // Reminders scheduled before a failure stay scheduled.
            for (reminder in dao.runInTransaction()) {
                GearReminderManager.scheduleReminder(context, reminder)
            }
        } catch (e: Exception) {
            AppLogger.error("GearReminderManager", "Failed to schedule gear reminders: ${e.message}", null)
        }
    }
