package com.garmin.android.apps.dive.ui.more.settings

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.MainActivity
import com.garmin.android.apps.dive.ui.MainIntentFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Job 32: a signed-in diver opens the app settings from the More tab and goes on to the phone permissions. */
@RunWith(AppTestRunner::class)
class SettingsActivityTest {

    @Test
    fun moreOpensSettingsWhichOpensThePhonePermissions() {
        TestAccounts.signIn()
        DiveApp.initPairing() // start-up brings the device client up for a signed-in diver before Main
        moreTab().requireView().findViewById<View>(R.id.more_sharing_row)!!.performClick()
        val settingsIntent = startedIntentOf(SettingsActivity::class.java)
        assertNotNull("the More tab did not open the settings", settingsIntent)

        val settings = Robolectric.buildActivity(SettingsActivity::class.java, settingsIntent).create().start().resume().get()
        shadowOf(Looper.getMainLooper()).idle()
        // No device status has come in, so the primary-device rows stay hidden.
        assertEquals(View.GONE, settings.mBinding.rowPrimaryHeader.visibility)
        assertEquals(View.GONE, settings.mBinding.rowPrimaryWearable.visibility)

        settings.mBinding.settingsProfile.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull("the permissions row opened nothing", startedIntentOf(PhonePermissionsActivity::class.java))
    }

    private fun moreTab(): Fragment {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val intent = MainIntentFactory.buildDefaultIntent(context, MainActivity.Tab.More)
        // Resumed but not shown: shown, Compose's endless loading animations keep Robolectric's looper busy.
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).create().start().resume().get()
        shadowOf(Looper.getMainLooper()).idle()
        return main.supportFragmentManager.findFragmentByTag(R.id.navMore.toString())!!
    }

    private fun startedIntentOf(screen: Class<*>): Intent? {
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        while (true) {
            val next = app.nextStartedActivity ?: return null
            if (next.component?.className == screen.name) return next
        }
    }
}
