/*
 * Handles alarm broadcasts for gear reminders. It accepts only intents with the action
 * DiveGearReminder and a RequestCodeKey extra, and passes the request code to
 * gearReminderAlarmDisplayJob as the alarm ID in a GlobalScope coroutine.
 */
package com.garmin.android.apps.dive.managers.gear

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.dive.util3.AppLogger
import app.gear.reminder.gearReminderAlarmDisplayJob
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** Shows notifications about a [gear service reminder][GearServiceReminder] being due with interactive actions. */
class GearReminderAlarmReceiver : BroadcastReceiver() {

    companion object {
        /**
         * This is only the getIntExtra fallback, and getIntExtra runs only after hasExtra has
         * confirmed the key.
         */
        private const val defaultValue = -1
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null) {
            AppLogger.error("GearReminderAlarmReceiver", "Null context in onReceive")
            return
        }

        if (intent?.action == "DiveGearReminder") {
            val requestCode = intent
                .takeIf { it.hasExtra("RequestCodeKey") }
                ?.getIntExtra("RequestCodeKey", defaultValue)

            if (requestCode == null) {
                AppLogger.error("GearReminderAlarmReceiver", "Request code not found")
                return
            }

            // The job runs in GlobalScope, so it is not tied to this onReceive call and can
            // outlive it.
            GlobalScope.launch {
                gearReminderAlarmDisplayJob(
                    alarmId = requestCode,
                    receiver = this@GearReminderAlarmReceiver,
                    context = context
                )
            }
        }
    }

}
