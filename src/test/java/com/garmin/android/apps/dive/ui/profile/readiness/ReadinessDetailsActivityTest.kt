package com.garmin.android.apps.dive.ui.profile.readiness

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.binding.MoreFragmentBinding
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.ui.MainActivity
import com.garmin.android.apps.dive.ui.MainIntentFactory
import com.garmin.android.apps.dive.ui.more.MoreFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Job 20: the dive-readiness row of the More tab opens readiness, which first explains itself. */
@RunWith(AppTestRunner::class)
class ReadinessDetailsActivityTest {

    @Test
    fun readinessRowOfMoreOpensReadinessWithItsIntroduction() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        TestAccounts.signIn()
        // Start-up brings the device client up for a signed-in diver before the main screen (AppHelpers.initAfterSignIn).
        DiveApp.initPairing()
        // Resumed but not shown: shown, Compose's endless loading animations keep Robolectric's looper busy.
        val main = Robolectric.buildActivity(
            MainActivity::class.java, MainIntentFactory.buildIntent(context, MainActivity.Tab.More, null)
        ).create().start().resume().get()
        val more = main.supportFragmentManager
            .findFragmentByTag(MainActivity.Tab.More.resourceId.toString()) as MoreFragment
        shadowOf(Looper.getMainLooper()).idle()
        while (shadowOf(main).nextStartedActivity != null) { }

        // The row whose listener is the "Selected Dive Readiness" action (DeviceClickListener kind 23).
        (more.getViewBinding(null) as MoreFragmentBinding).notificationsRow.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(ReadinessDetailsActivity::class.java.name, started?.component?.className)

        val readiness = Robolectric.buildActivity(ReadinessDetailsActivity::class.java, started!!).create().start().resume().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(context.getString(R.string.dive_readiness_about_title), readiness.title.toString())
        // Before any readiness data, a first visit shows the introduction card.
        assertNotNull(readiness.supportFragmentManager.findFragmentByTag("LargeCardAlertFragment"))
    }
}
