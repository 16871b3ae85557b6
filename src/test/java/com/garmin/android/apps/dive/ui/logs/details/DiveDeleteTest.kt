package com.garmin.android.apps.dive.ui.logs.details

import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.ui.logs.DiveScreens
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog

/** Job 10: "Delete" on a dive's details, confirmed, deletes the dive: the screen closes and the Home feed no longer lists it. */
@RunWith(AppTestRunner::class)
class DiveDeleteTest {

    @Test
    fun confirmedDeleteRemovesTheDive() {
        val server = StandIn.start(DiveScreens.twoDives)
        try {
            val main = DiveScreens.main()
            DiveScreens.tap(main.window.decorView, "2: Wreck Hilma")
            val details = DiveScreens.opened(FenveTixContainerActivity::class.java)
            DiveScreens.shows(details, "Deep wreck")
            details.onOptionsItemSelected(RoboMenuItem(FenveTixContainerActivity.deleteMenuId))
            // Before the mend the dialog's Delete only closed the dialog.
            DiveScreens.tap(ShadowDialog.getLatestDialog().window!!.decorView, details.getString(R.string.common_delete))
            DiveScreens.await("the screen to close") { details.isFinishing.takeIf { it } }
            assertEquals(listOf(101L), server.store.items("dives").map { it.getLong("id") })
            DiveScreens.await("the feed without the dive") { DiveScreens.texts(main.window.decorView).takeIf { "2: Wreck Hilma" !in it && "1: Blue Hole" in it } }
        } finally {
            StandIn.stop(server)
        }
    }
}
