/*
 * Runs when a gear reminder alarm fires. It looks up the stored reminder by the alarm id, shows
 * its notification, then cancels that reminder through the manager.
 */
package app.gear.reminder

import android.content.Context
import app.dive.util3.AppLogger
import com.garmin.android.apps.dive.database.DiveDatabase
import com.garmin.android.apps.dive.managers.gear.GearReminderAlarmReceiver
import com.garmin.android.apps.dive.managers.gear.GearReminderNotifier
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal suspend inline fun gearReminderAlarmDisplayJob(
    alarmId: Int,
    receiver: GearReminderAlarmReceiver,
    context: Context,
) {
    val reminder =
        DiveDatabase
            .getInstance()
            .getGearSummaryDao()
            .getGearReminder(alarmId)

    // An unknown alarm id is only logged, and nothing is shown or cancelled.
    if (reminder == null) {
        AppLogger.error("GearReminderAlarmReceiver", "No gear reminder found", null)
    } else {
        AppLogger.info(
            "GearReminderAlarmReceiver",
            "Displaying reminder for summary ${reminder.summary.name}",
        )

        GearReminderNotifier.showReminder(context, reminder)

        // The cancel runs on GlobalScope, so this function returns without waiting for it, and the
        // cancel is not tied to the caller's cancellation.
        GlobalScope.launch {
            GearReminderManager.cancelReminder(context, reminder)
        }
    }
}
