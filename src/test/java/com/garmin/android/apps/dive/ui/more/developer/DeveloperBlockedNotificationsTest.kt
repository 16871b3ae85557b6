package com.garmin.android.apps.dive.ui.more.developer

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.devices4.GncsLibraryCallback
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** Job 33: the developer menu's user-blocks-notifications row shows the flag the notifications library's callback stores. */
@RunWith(AppTestRunner::class)
class DeveloperBlockedNotificationsTest {

    @Test
    fun theRowShowsTheStoredBlock() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        TestAccounts.signIn()
        GncsLibraryCallback.instance.userBlocksNotificationAccessRequests()
        val menu = Robolectric.buildActivity(DeveloperActivity::class.java, Intent(app, DeveloperActivity::class.java))
            .create().start().resume().get()

        assertTrue(menu.userBlocksNotificationsRow.toggleButton.isChecked)
    }
}
