package com.garmin.android.apps.dive.ui.divelogs.filter

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.network.gcs.dto.activity.getName
import com.garmin.android.apps.dive.type.DiveType
import com.garmin.android.apps.dive.ui.divelogs.FenveTixListActivity
import com.garmin.android.apps.dive.ui.logs.DiveScreens
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowChoreographer

/** Job 9: the dive-log filter applies the dive type whose chip was tapped, and the list then shows only the dives of that type. */
@RunWith(AppTestRunner::class)
class DiveFilterChipsTest {

    @Test
    fun tappedDiveTypeChipLeavesTheDivesOfThatType() {
        val server = StandIn.start(DiveScreens.twoDives)
        try {
            ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever
            TestAccounts.signIn()
            val list = Robolectric.buildActivity(FenveTixListActivity::class.java).setup().get()
            DiveScreens.shows(list, "1: Blue Hole", "2: Wreck Hilma")
            list.findViewById<View>(R.id.dive_logs_filter_button).performClick()
            val started = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
            val filter = Robolectric.buildActivity(DiveFilterActivity::class.java, started).setup().get()

            val chips = filter.findViewById<RecyclerView>(R.id.dive_type_chip_options)
            chips.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0) // lays out the chips
            chips.layout(0, 0, 1080, chips.measuredHeight)
            val chip = (0 until chips.childCount).map { chips.getChildAt(it).findViewById<Button>(R.id.frame_button_action) }
                .first { it.text == DiveType.MULTI_GAS.getName(filter) }
            chip.performClick()
            filter.onOptionsItemSelected(RoboMenuItem(DiveFilterActivity.applyItemId))

            val result = shadowOf(filter)
            assertEquals(Activity.RESULT_OK, result.resultCode)
            list.logsFragment.onActivityResult(500, result.resultCode, result.resultIntent)
            assertEquals(listOf(DiveType.MULTI_GAS), list.logsFragment.mViewModel.currentFilter().diveTypes)
            DiveScreens.await("the filtered list") { DiveScreens.texts(list.window.decorView).takeIf { "1: Blue Hole" !in it } }
            DiveScreens.shows(list, "2: Wreck Hilma")
        } finally {
            StandIn.stop(server)
        }
    }
}
