package com.garmin.android.apps.dive.ui.divelogs

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.ui.MainActivity
import com.garmin.android.apps.dive.ui.StartupActivity
import com.garmin.android.apps.dive.ui.profile.ProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** Job 9: You tab → "Dive Logs" opens the dive-log list, unfiltered, with its logs page in place. */
@RunWith(AppTestRunner::class)
class FenveTixListActivityTest {

    @Test
    fun youTabDiveLogsRowOpensTheUnfilteredList() {
        ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever: frames only as time advances
        TestAccounts.signIn()
        Robolectric.buildActivity(StartupActivity::class.java).create().get().openMainActivity(false)
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        fun started(name: String) = TestAccounts.await(name) {
            generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className == name }
        }
        val main = Robolectric.buildActivity(MainActivity::class.java, started(MainActivity::class.java.name)).setup().get()
        main.getNavigationView().selectedItemId = R.id.navYou
        val profile = TestAccounts.await("the You tab") { main.supportFragmentManager.findFragmentByTag(R.id.navYou.toString()) as ProfileFragment? }
        profile.binding.secondLinkRow.performClick()

        val list = Robolectric.buildActivity(FenveTixListActivity::class.java, started(FenveTixListActivity::class.java.name)).setup().get()
        assertEquals(list.getString(R.string.fenvetix_title_dive_log), list.title.toString())
        assertSame(list.logsFragment, list.supportFragmentManager.findFragmentById(R.id.jwtManagerContainer))
        assertFalse(list.logsFragment.mViewModel.currentFilter().isFilterApplied)
    }
}
