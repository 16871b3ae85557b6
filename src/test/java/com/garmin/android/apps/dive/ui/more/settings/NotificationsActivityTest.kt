package com.garmin.android.apps.dive.ui.more.settings

import android.os.Looper
import app.preferences.PreferencesUtil
import appserver.AppServer
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.TestAccounts
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Job 32: the notifications screen shows the diver's preferences from the server and sends them when a changed
 * toggle is left with back; gear-service reminders turned off and on again are scheduled anew from what the server
 * then holds.
 */
@RunWith(AppTestRunner::class)
class NotificationsActivityTest {

    private lateinit var server: AppServer

    @Before
    fun startStandIn() {
        server = StandIn.start("""{"notificationPreferences": {"allowPushNotificationDiveApp": true,
            "allowPushDiveGearServiceReminder": true, "allowPushDiveCertificationRenewalReminder": false}}""")
        TestAccounts.signIn()
    }

    @After
    fun stopStandIn() = StandIn.stop(server)

    @Test
    fun theScreenShowsAndSavesThePreferences() {
        val screen = open()
        assertEquals(listOf(true, true, false), listOf(screen.allowPushRow, screen.serviceRemindersRow, screen.certificationRenewalRow).map { it.toggleButton.isChecked })
        screen.certificationRenewalRow.toggleButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        screen.onBackPressed()
        TestAccounts.await("the saved preferences to close the screen") { Unit.takeIf { screen.isFinishing } }
        assertEquals(true, server.store.obj("notificationPreferences").getBoolean("allowPushDiveCertificationRenewalReminder"))
    }

    @Test
    fun remindersTurnedOnAgainAreScheduledAnew() {
        // Reminders were scheduled a moment ago, so a plain ensureScheduled would do nothing.
        PreferencesUtil.putStringPreference(LAST_SCHEDULED, DateTime().toString(), true)
        val screen = open()
        screen.serviceRemindersRow.toggleButton.performClick() // off
        shadowOf(Looper.getMainLooper()).idle()
        screen.onBackPressed()
        TestAccounts.await("the last-scheduled time to be cleared") {
            Unit.takeIf { PreferencesUtil.getStringPreference(LAST_SCHEDULED, true) == null }
        }
        assertEquals(false, server.store.obj("notificationPreferences").getBoolean("allowPushDiveGearServiceReminder"))

        // the diver opens the screen again and turns the reminders back on
        val again = open()
        again.serviceRemindersRow.toggleButton.performClick() // on
        shadowOf(Looper.getMainLooper()).idle()
        again.onBackPressed()
        TestAccounts.await("the reminders to be scheduled") {
            PreferencesUtil.getStringPreference(SCHEDULED_PREFERENCES, true)?.takeIf { "\"allowPushDiveGearServiceReminder\":true" in it }
        }
    }

    /** Opens the screen (Settings → Notifications) once its rows show the loaded preferences. */
    private fun open(): NotificationsActivity {
        val screen = Robolectric.buildActivity(NotificationsActivity::class.java).create().start().resume().get()
        TestAccounts.await("the preferences") { Unit.takeIf { !screen.allowPushRow.isLoading } }
        return screen
    }

    private companion object {
        const val LAST_SCHEDULED = "NotificationsLastScheduledKey"
        const val SCHEDULED_PREFERENCES = "ScheduledNotificationPreferencesKey"
    }
}
