package com.garmin.android.apps.dive.ui.explore.drawer

import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.ui.explore.ExploreScreen
import org.junit.Test
import org.junit.runner.RunWith

/** Job 14: typing in the explorer's search field narrows the list to the sites of that name. */
@RunWith(AppTestRunner::class)
class ExploreSearchAsYouTypeTest {

    @Test
    fun typingNarrowsTheList() {
        val server = StandIn.start(ExploreScreen.data())
        try {
            val explore = ExploreScreen.open()
            ExploreScreen.showHawaii(explore)
            ExploreScreen.await("the sites in the list") { ExploreScreen.rows(explore).takeIf { "Blue Reef" in it } }

            ExploreScreen.list(explore).mSearchField.setText("wreck")
            ExploreScreen.await("the wrecks alone") { ExploreScreen.rows(explore).takeIf { "Wreck Point" in it && "Blue Reef" !in it } }
        } finally {
            StandIn.stop(server)
        }
    }
}
