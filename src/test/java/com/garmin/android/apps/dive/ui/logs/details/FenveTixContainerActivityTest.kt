package com.garmin.android.apps.dive.ui.logs.details

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveActivity
import com.garmin.android.apps.dive.type.DiveType
import com.garmin.android.apps.dive.ui.MainActivity
import com.garmin.android.apps.dive.ui.StartupActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** Job 10: a dive opened from Main reaches the dive-details screen, titled by its dive type, tabs hidden until the detail loads. */
@RunWith(AppTestRunner::class)
class FenveTixContainerActivityTest {

    @Test
    fun diveOpenedFromMainShowsItsDetailsScreen() {
        ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever: frames only as time advances
        TestAccounts.signIn()
        Robolectric.buildActivity(StartupActivity::class.java).create().get().openMainActivity(false)
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        fun started(name: String) = TestAccounts.await(name) {
            generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className == name }
        }
        val main = Robolectric.buildActivity(MainActivity::class.java, started(MainActivity::class.java.name)).setup().get()
        val dive = DiveActivity(
            bottomTime = null, connectActivityId = null, connectPrivacy = null, deco = null, diveTags = null,
            diveType = DiveType.GAUGE, entryLoc = null, gases = null, id = 42L, maxDepth = null, name = "Reef",
            number = null, records = null, startTime = null, surfaceInterval = null, timezone = null,
            totalTime = null, summary = null,
        )
        main.openDiveActivity(dive, false, null, false)

        val details = Robolectric.buildActivity(FenveTixContainerActivity::class.java, started(FenveTixContainerActivity::class.java.name)).setup().get()
        assertEquals(42L, details.newsFeedItem!!.activity.id)
        assertEquals(details.getString(R.string.common_type_gauge), details.title.toString())
        assertEquals(View.GONE, details.findViewById<View>(R.id.dive_log_tab_layout)!!.visibility)
    }
}
