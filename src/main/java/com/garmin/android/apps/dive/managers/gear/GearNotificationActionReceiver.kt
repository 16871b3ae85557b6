package com.garmin.android.apps.dive.managers.gear

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.garmin.android.apps.dive.database.dto.gear.GearServiceReminder
import com.garmin.android.apps.dive.managers.retry.CompleteGearReminderTask
import com.garmin.android.apps.dive.managers.retry.TaskRetryManager
import app.dive.util3.AppLogger
import app.dive.util3.NotificationUtil
import app.gear.reminder.GearReminderManager
import app.gear.reminder.scheduleGearReminderJob
import app.adapters.AppHelpers
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.Days

/**
 * Receiver for actions registered with notifications. This receiver handles actions for marking a service reminder as completed and
 * remind me later.
 */
class GearNotificationActionReceiver : BroadcastReceiver() {
    /**
     * Possible action types that a user can take relative to a gear service reminder.
     */
    enum class ActionType {
        /**
         * The sender passes ordinals as intents. Reordering these makes notifications already
         * posted map to the wrong action.
         */
        Completed,
        RemindMe
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // A missing extra gives -1. Any out-of-range ordinal also makes getOrNull return null, so
        // the broadcast is ignored.
        val actionType = ActionType.values().getOrNull(intent?.getIntExtra("ActionTypeKey", -1) ?: -1) ?: return
        val serviceGearReminderSummary = intent?.let {
            // This return leaves onReceive entirely, not just the lambda, because let is inline.
            it.getParcelableExtra<GearServiceReminder>("ReminderKey") ?: return
        } ?: return

        AppLogger.info("GearNotificationActionReceiver", "Received action: $actionType")

        when (actionType) {
            ActionType.Completed -> {
                // Enqueue the request.
                TaskRetryManager.enqueue(
                    task = CompleteGearReminderTask(
                        serviceGearReminderSummary.summary.gearId!!,
                        serviceGearReminderSummary.serviceType,
                    ),
                )
            }
            // A null context falls back to the app context, so rescheduling still works.
            ActionType.RemindMe -> {
                val reminderContext = context ?: AppHelpers.getAppContext()
                val snoozeInDays = 14
                // Example: due in 20 days means snooze lands at day 14, so daysInAdvance becomes 6.
                // Due in 10 days means nothing is rescheduled.
                val snoozeDate = DateTime().plusDays(snoozeInDays)
                // Only re-schedule the reminder if the snooze date has not surpassed the due date
                serviceGearReminderSummary.serviceType.getDueDate(serviceGearReminderSummary.summary)?.let { dueDate ->
                    if (snoozeDate < dueDate) {
                        // Update the days until due relative to the snooze date 14 days from today
                        val snoozedServiceReminder = serviceGearReminderSummary.copy(
                            daysInAdvance = Days.daysBetween(
                                snoozeDate.toLocalDate(),
                                dueDate.toLocalDate()
                            ).days
                        )
                        // Scheduling runs asynchronously on GearReminderManager.scope, after
                        // onReceive has returned.
                        GearReminderManager.scope.launch {
                            scheduleGearReminderJob(
                                reminderContext,
                                snoozedServiceReminder
                            )
                        }
                    }
                }
            }
        }

        // Cancel the current notification
        NotificationUtil.cancelNotification(serviceGearReminderSummary.requestCode, AppHelpers.getAppContext())
    }
}
