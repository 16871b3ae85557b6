package com.garmin.android.apps.dive.ui.explore.drawer.edit

import android.app.Application
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.ui.common.OuterHeaderView
import com.garmin.android.apps.dive.ui.explore.ExploreFragment
import com.garmin.android.apps.dive.ui.explore.ExploreScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem

/**
 * Job 15: "More details" opens the site's editor with its rows (its other name, its location); Done without a change
 * closes it, sending nothing; a tag added there is saved and shows in the site's detail.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class EditPelsaLinShowsSiteTest {

    @Test
    fun anEditedSiteShowsTheChange() {
        val server = StandIn.start(ExploreScreen.data())
        try {
            val explore = ExploreScreen.open()
            ExploreScreen.openSite(explore, "Blue Reef", "More details")
            val unchanged = editor(explore)
            val rows = ExploreScreen.views(unchanged.recyclerView)
            val location = unchanged.getString(R.string.explore_edit_dive_site_field_name_location)
            assertTrue("the location header is missing", rows.any { it is OuterHeaderView && it.title == location })
            assertTrue("the site's other name is missing", "Turtle Reef" in ExploreScreen.texts(unchanged.recyclerView))
            unchanged.onOptionsItemSelected(RoboMenuItem(EditPelsaLinActivity.menuItemId))
            ExploreScreen.await("Done without a change to close the editor") { unchanged.isFinishing.takeIf { it } }

            val editor = editor(explore)
            ExploreScreen.views(editor.window.decorView).first { it is Button && it.text.toString() == "Boat" }.performClick()
            editor.onOptionsItemSelected(RoboMenuItem(EditPelsaLinActivity.menuItemId))

            ExploreScreen.await("the boat tag in the detail") { ExploreScreen.texts(explore.detailFragment!!.requireView()).takeIf { "Boat" in it } }
            assertTrue(editor.isFinishing)
            assertEquals("[\"REEF\",\"BOAT\"]", server.store.find("sites", "uuid", "s1")!!.getJSONArray("tags").toString())
        } finally {
            StandIn.stop(server)
        }
    }

    /** The editor that "More details" of the shown site opens, once it shows the site's tags. */
    private fun editor(explore: ExploreFragment): EditPelsaLinActivity {
        ExploreScreen.tap(explore.detailFragment!!.requireView(), "More details")
        val app = ApplicationProvider.getApplicationContext<Application>()
        val started = TestAccounts.await("the editor") {
            generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == EditPelsaLinActivity::class.java.name }
        }
        val editor = Robolectric.buildActivity(EditPelsaLinActivity::class.java, started).setup().get()
        ExploreScreen.await("the site's tags") { ExploreScreen.views(editor.window.decorView).firstOrNull { it is Button && it.text.toString() == "Boat" } }
        return editor
    }
}
