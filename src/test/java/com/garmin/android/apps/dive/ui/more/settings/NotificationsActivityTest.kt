package com.garmin.android.apps.dive.ui.more.settings

import android.os.Looper
import app.dive.util3.ServerResponse
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.network.gc.dto.NotificationPreferences
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Job 32: the notifications screen asks the server for the diver's preferences and sends them when a changed toggle is left with back. */
@RunWith(AppTestRunner::class)
class NotificationsActivityTest {

    @Before
    fun closedServer() {
        System.setProperty("dive.server.host", "localhost:1") // calls fail fast
        TestAccounts.signIn()
    }

    @After
    fun clearServer() = System.clearProperty("dive.server.host").let { }

    @Test
    fun theScreenAsksForThePreferences() {
        val screen = Robolectric.buildActivity(NotificationsActivity::class.java).create().start().resume().get()
        // the failed request ends the rows' loading state (and offers to close the screen)
        TestAccounts.await("the preferences answer") { screen.viewModel.preferencesLiveData.value?.error }
        TestAccounts.await("the rows to stop loading") { true.takeIf { !screen.allowPushRow.isLoading } }
    }

    @Test
    fun backAfterAChangedToggleSendsThePreferences() {
        val controller = Robolectric.buildActivity(NotificationsActivity::class.java).create()
        // as if the server had answered: push on, both reminders off
        controller.get().viewModel.preferencesLiveData.value = ServerResponse(NotificationPreferences(true, false, false))
        val screen = controller.start().resume().get()
        shadowOf(Looper.getMainLooper()).idle()
        screen.serviceRemindersRow.toggleButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        screen.onBackPressed()
        // the put to the closed port fails: the save reports the error instead of waiting for ever
        TestAccounts.await("the save answer") { screen.viewModel.saveStateFlow.value?.error }
        assertFalse("a failed save closed the screen", screen.isFinishing)
    }
}
