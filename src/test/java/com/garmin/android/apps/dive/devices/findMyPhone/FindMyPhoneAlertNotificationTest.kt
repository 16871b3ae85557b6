package com.garmin.android.apps.dive.devices.findMyPhone

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.adapters.AppHelpers
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Job 28: once the find-my-phone alert screen closes, its "tap to stop" notification goes too. */
@RunWith(AppTestRunner::class)
class FindMyPhoneAlertNotificationTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun closingTheAlertRemovesItsNotification() {
        System.setProperty("dive.server.host", "localhost:1")
        TestAccounts.signIn()
        AppHelpers.initAfterSignIn() // sets up the device connections, as after the diver signs in
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val notifications = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // the intent that the device's find-my-phone message (GFDI 5039) starts
        val intent = Intent(context, FindMyPhoneActivity::class.java)
            .putExtra("DeviceKey", FindMyPhoneActivity.FindMyPhoneDevice(1L, "00:11:22:33:44:55", "Watch"))
            .putExtra("CancelAlertKey", false)
        val screen = Robolectric.buildActivity(FindMyPhoneActivity::class.java, intent).setup()
        assertEquals("the alert posts its notification", 1, notifications.allNotifications.size)

        // the device has no completed handshake here, so the screen stops the alert and closes
        screen.pause().stop().destroy()
        assertEquals("the alert's notification stayed", 0, notifications.allNotifications.size)
        System.clearProperty("dive.server.host")
    }
}
