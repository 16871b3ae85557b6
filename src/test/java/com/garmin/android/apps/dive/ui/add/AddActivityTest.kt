package com.garmin.android.apps.dive.ui.add

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.ui.MainActivity
import com.garmin.android.apps.dive.ui.MainIntentFactory
import com.garmin.android.apps.dive.ui.gear.edit.SelectGearTypeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** Job 12: Main's Add tab opens the Add hub; a row's screen hands its result back through the hub, which closes. */
@RunWith(AppTestRunner::class)
class AddActivityTest {

    private fun started(from: Activity, cls: Class<*>) = TestAccounts.await(cls.simpleName) {
        generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }
    }

    @Test
    fun addTabOpensTheHubWhichHandsBackARowResult() {
        TestAccounts.signIn()
        ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever: frames only as time advances
        // Main as opened on its Explore tab (after onboarding's explore choice); the diver then taps Add.
        val main = Robolectric.buildActivity(
            MainActivity::class.java, MainIntentFactory.buildIntent(ApplicationProvider.getApplicationContext(), MainActivity.Tab.Explore, null)
        ).setup().get()
        main.getNavigationView().selectedItemId = R.id.navAdd
        val add = Robolectric.buildActivity(AddActivity::class.java, started(main, AddActivity::class.java)).setup().get()
        assertEquals(add.getString(R.string.log_dive), add.title.toString())

        add.findViewById<View>(R.id.cr_add_log_import)!!.performClick()
        val gearType = started(add, SelectGearTypeActivity::class.java)
        assertEquals(add.getString(R.string.select_gear_type), gearType.getStringExtra("TitleKey"))
        shadowOf(add).receiveResult(gearType, Activity.RESULT_OK, Intent().putExtra("ShowAddGearResultKey", true))
        assertTrue(add.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)
        assertTrue(shadowOf(add).resultIntent.getBooleanExtra("ShowAddGearResultKey", false))
    }
}
