package com.garmin.android.apps.dive.ui.more.developer

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.devices4.GncsLibraryCallback
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.gncs.SmartNotificationsUtil
import com.garmin.android.gncs.settings.GNCSNotificationAccessActivity
import com.garmin.android.util.DoNotAskPermissionAgainReceiver
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Job 33: the developer menu's user-blocks-notifications row shows the flag the notifications library's callback stores;
 * once stored, the library asks for notification access no more.
 */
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

    @Test
    fun aBlockedRequestIsNotAskedAgain() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        TestAccounts.signIn()
        val menu = Robolectric.buildActivity(DeveloperActivity::class.java, Intent(app, DeveloperActivity::class.java))
            .create().start().resume().get()
        // "Don't ask again" on the notification-access request
        app.sendBroadcast(Intent(app, DoNotAskPermissionAgainReceiver::class.java))
        shadowOf(Looper.getMainLooper()).idle()

        SmartNotificationsUtil.notifyNotificationAccessRequired(menu, true, false)

        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }
            .none { it.component?.className == GNCSNotificationAccessActivity::class.java.name })
    }
}
