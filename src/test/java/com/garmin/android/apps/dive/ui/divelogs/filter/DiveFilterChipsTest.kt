package com.garmin.android.apps.dive.ui.divelogs.filter

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveTypeUtil
import com.garmin.android.apps.dive.network.gcs.dto.activity.getName
import com.garmin.android.apps.dive.ui.divelogs.FenveTixListActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowChoreographer

/** Job 9: the dive-log filter applies the dive type whose chip was tapped, and the list takes it. */
@RunWith(AppTestRunner::class)
class DiveFilterChipsTest {

    @After
    fun clearServer() {
        System.clearProperty("dive.server.host")
    }

    @Test
    fun tappedDiveTypeChipFiltersTheList() {
        System.setProperty("dive.server.host", "localhost:1")
        ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever
        TestAccounts.signIn()
        val list = Robolectric.buildActivity(FenveTixListActivity::class.java).setup().get()
        list.findViewById<View>(R.id.dive_logs_filter_button).performClick()
        val started = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        val filter = Robolectric.buildActivity(DiveFilterActivity::class.java, started).setup().get()

        val type = DiveTypeUtil.validValues()[1]
        val chips = filter.findViewById<RecyclerView>(R.id.dive_type_chip_options)
        chips.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0) // lays out the chips
        chips.layout(0, 0, 1080, chips.measuredHeight)
        val chip = (0 until chips.childCount).map { chips.getChildAt(it).findViewById<Button>(R.id.frame_button_action) }
            .first { it.text == type.getName(filter) }
        chip.performClick()
        filter.onOptionsItemSelected(RoboMenuItem(DiveFilterActivity.applyItemId))

        val result = shadowOf(filter)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        list.logsFragment.onActivityResult(500, result.resultCode, result.resultIntent)
        assertEquals(listOf(type), list.logsFragment.mViewModel.currentFilter().diveTypes)
    }
}
