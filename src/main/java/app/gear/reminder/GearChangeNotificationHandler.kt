/*
 * Keeps gear reminders in step with a change to a gear summary. Created or updated active gear
 * gets its reminders scheduled, while retired or deleted gear has its reminders removed by summary
 * id.
 */
package app.gear.reminder

import android.content.Context
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearActiveStatus
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary
import com.garmin.android.apps.dive.services.notifications.ChangeType

internal suspend inline fun gearChangeNotificationHandler(
    changeType: ChangeType,
    context: Context,
    summaryId: Long,
    summary: GearSummary?,
) {
    when (changeType) {
        ChangeType.Create, ChangeType.Update -> {
            // A create or update that arrives without a summary changes nothing, not even existing
            // reminders.
            if (summary == null) return
            if (summary.status == GearActiveStatus.Retired) {
                GearReminderManager.deleteRemindersForGear(context, summaryId)
                return
            }
            // Only updates clear old reminders before scheduling, so the edited summary's earlier
            // alarms do not linger.
            if (changeType == ChangeType.Update) {
                GearReminderManager.deleteRemindersForGear(context, summaryId)
            }
            GearReminderManager.scheduleForGear(context, summary)
        }
        ChangeType.Delete -> {
            GearReminderManager.deleteRemindersForGear(context, summaryId)
        }
    }
}
