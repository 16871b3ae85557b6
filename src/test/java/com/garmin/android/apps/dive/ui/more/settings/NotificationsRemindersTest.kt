package com.garmin.android.apps.dive.ui.more.settings

import android.os.Looper
import app.preferences.PreferencesUtil
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.managers.retry.FetchAndScheduleGearRemindersTask
import com.garmin.android.apps.dive.managers.retry.TaskRetryManager
import com.garmin.android.apps.dive.network.gc.dto.NotificationPreferences
import org.joda.time.DateTime
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Job 32: gear-service reminders turned off and on again on the notifications screen are scheduled anew. */
@RunWith(AppTestRunner::class)
class NotificationsRemindersTest {

    @Test
    fun remindersTurnedOnAgainAreScheduledAnew() {
        System.setProperty("dive.server.host", "localhost:1")
        try {
            TestAccounts.signIn()
            // Reminders were scheduled a moment ago, so a plain ensureScheduled would do nothing.
            PreferencesUtil.putStringPreference(LAST_SCHEDULED, DateTime().toString(), true)
            val screen = Robolectric.buildActivity(NotificationsActivity::class.java).create().start().resume().get()
            // What the screen shows once the diver's preferences have loaded.
            screen.viewModel.setPreferences(NotificationPreferences(true, true, false))
            shadowOf(Looper.getMainLooper()).idle()

            screen.serviceRemindersRow.toggleButton.performClick() // off
            shadowOf(Looper.getMainLooper()).idle()
            screen.onBackPressed()
            TestAccounts.await("the last-scheduled time to be cleared") {
                Unit.takeIf { PreferencesUtil.getStringPreference(LAST_SCHEDULED, true) == null }
            }

            screen.serviceRemindersRow.toggleButton.performClick() // on again
            shadowOf(Looper.getMainLooper()).idle()
            screen.onBackPressed()
            // The fetch fails on the closed port, so the task stays queued for a retry.
            TestAccounts.await("the reminder fetch to be queued") {
                TaskRetryManager.loadRequests().firstOrNull { it.task == FetchAndScheduleGearRemindersTask }
            }
        } finally {
            System.clearProperty("dive.server.host")
        }
    }

    private companion object {
        const val LAST_SCHEDULED = "NotificationsLastScheduledKey"
    }
}
