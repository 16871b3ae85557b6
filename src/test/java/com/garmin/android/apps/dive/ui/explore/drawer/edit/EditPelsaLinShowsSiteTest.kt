package com.garmin.android.apps.dive.ui.explore.drawer.edit

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.type.SiteTag
import com.garmin.android.apps.dive.ui.common.OuterHeaderView
import com.garmin.android.apps.dive.util.data.Location
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** Job 15: "suggest an edit" opens the site's editor with its rows and headers; Done without a change closes it. */
@RunWith(AppTestRunner::class)
class EditPelsaLinShowsSiteTest {

    @Test
    fun editorShowsTheSiteAndDoneCloses() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        TestAccounts.signIn()
        ShadowChoreographer.setPaused(true) // frames run as the clock moves; the hidden progress overlay animates forever
        val site = EditablePelsaLin("u1", "Reef", listOf("Alt"), Location(21.0, -159.0), listOf(SiteTag.BOAT), emptyList())
        // As the site drawer's "suggest an edit" opens it (DispatchAction 26).
        val intent = Intent(context, EditPelsaLinActivity::class.java).putExtra("pelsaLinKey", site)
        val editor = Robolectric.buildActivity(EditPelsaLinActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

        val rows = (0 until editor.recyclerView.childCount).map(editor.recyclerView::getChildAt)
        val location = context.getString(R.string.explore_edit_dive_site_field_name_location)
        assertTrue("the location header is missing", rows.any { it is OuterHeaderView && it.title == location })

        editor.onOptionsItemSelected(RoboMenuItem(EditPelsaLinActivity.menuItemId))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue("Done without a change keeps the editor open", editor.isFinishing)
    }
}
