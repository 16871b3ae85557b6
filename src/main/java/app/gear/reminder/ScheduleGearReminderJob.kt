/*
 * Schedules one gear reminder by passing it straight to the manager, with no checks of its own.
 */
package app.gear.reminder

import android.content.Context
import com.garmin.android.apps.dive.database.dto.gear.GearServiceReminder

internal suspend inline fun scheduleGearReminderJob(
    context: Context,
    reminder: GearServiceReminder,
) {
    GearReminderManager.scheduleReminder(context, reminder)
}
