/*
 * Resyncs gear reminder notifications with the application context. As a stateless object, every
 * run does the same thing.
 */
package com.garmin.android.apps.dive.managers.retry

import app.gear.reminder.GearReminderManager
import com.garmin.android.apps.dive.DiveApp
import kotlinx.serialization.Serializable

@Serializable
object FetchAndScheduleGearRemindersTask: IRetryableTask  {
    override suspend fun doTask() {
        val appContext = DiveApp.getAppContext()
        GearReminderManager.syncNotifications(appContext)
    }
}
