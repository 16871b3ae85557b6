package com.garmin.android.apps.dive.ui.gear.list

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.ui.MainActivity
import com.garmin.android.apps.dive.ui.MainIntentFactory
import com.garmin.android.apps.dive.ui.profile.ProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Job 17: the gear row of the You tab opens the gear list. */
@RunWith(AppTestRunner::class)
class GearListActivityTest {

    @Test
    fun gearRowOfTheYouTabOpensTheGearList() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        TestAccounts.signIn()
        // Resumed but not shown: shown, Compose's endless loading animations keep Robolectric's looper busy.
        val main = Robolectric.buildActivity(
            MainActivity::class.java, MainIntentFactory.buildIntent(context, MainActivity.Tab.You, null)
        ).create().start().resume().get()
        val profile = main.supportFragmentManager
            .findFragmentByTag(MainActivity.Tab.You.resourceId.toString()) as ProfileFragment
        shadowOf(Looper.getMainLooper()).idle()
        while (shadowOf(main).nextStartedActivity != null) { }

        profile.binding.fifthLinkRow.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(GearListActivity::class.java.name, started?.component?.className)

        val gear = Robolectric.buildActivity(GearListActivity::class.java, started!!).create().start().resume().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(gear.isFinishing)
        assertEquals(context.getString(R.string.drawerGear), gear.title.toString())
    }
}
