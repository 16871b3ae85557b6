package com.garmin.android.apps.dive.ui.explore.drawer

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.ui.explore.ExploreScreen
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Job 14: a site-type filter chosen on the filter screen narrows the list to the sites of that type. */
@RunWith(AppTestRunner::class)
class ExploreFilterTest {

    @Test
    fun aTagFilterNarrowsTheList() {
        val server = StandIn.start(ExploreScreen.data())
        try {
            val explore = ExploreScreen.open()
            ExploreScreen.showHawaii(explore)
            ExploreScreen.await("the sites in the list") { ExploreScreen.rows(explore).takeIf { "Blue Reef" in it } }

            val list = ExploreScreen.list(explore)
            list.mFilterButton.performClick()
            val started = shadowOf(explore.requireActivity()).nextStartedActivityForResult
            val filters = Robolectric.buildActivity(ExploreFilterActivity::class.java, started.intent).setup().get()
            ExploreScreen.await("the filters") { filters.findViewById<View>(R.id.explore_filter_site_tags_list) }
            chip(filters.findViewById(R.id.explore_filter_site_tags_list), "Wreck").performClick()
            filters.findViewById<View>(R.id.explore_filter_apply_button).performClick()
            shadowOf(explore.requireActivity()).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(filters).resultIntent)

            val rows = ExploreScreen.await("the wreck alone") { ExploreScreen.rows(explore).takeIf { "Blue Reef" !in it } }
            assertTrue(rows.toString(), "Wreck Point" in rows)
        } finally {
            StandIn.stop(server)
        }
    }

    private fun chip(list: View, text: String): View =
        ExploreScreen.views(list).first { it is TextView && it.text.toString() == text }
}
