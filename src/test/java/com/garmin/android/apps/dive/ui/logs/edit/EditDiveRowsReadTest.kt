package com.garmin.android.apps.dive.ui.logs.edit

import android.graphics.drawable.ColorDrawable
import androidx.core.graphics.ColorUtils
import android.view.View
import android.widget.TextView
import com.garmin.android.apps.dive.AppTestRunner
import androidx.recyclerview.widget.RecyclerView
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.ui.add.AddActivity
import com.garmin.android.apps.dive.ui.common.ImagePickerRow
import com.garmin.android.apps.dive.ui.common.PrivacyPolicyRow
import com.garmin.android.apps.dive.ui.explore.ExploreScreen
import com.garmin.android.apps.dive.ui.common.SubtitleEditView
import com.garmin.android.apps.dive.ui.common.TitleSubtitleRow
import com.garmin.android.apps.dive.ui.common.ToggleButtonRow
import com.garmin.android.apps.dive.ui.logs.DiveScreens
import com.garmin.android.apps.dive.ui.logs.details.FenveTixContainerActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.RoboMenuItem

/**
 * Issue 83: "Edit dive"'s Name row shows its title and the dive's name, each once, in colours that read against the row's;
 * its picked rows, switch rows and photo row read against theirs too. Issue 88: "Add dive"'s video agreement row reads against its own.
 */
@RunWith(AppTestRunner::class)
class EditDiveRowsReadTest {

    @Test
    fun nameRowReadsAgainstItsBackgroundAndShowsTheNameOnce() {
        val server = StandIn.start(DiveScreens.twoDives)
        try {
            val main = DiveScreens.main()
            DiveScreens.tap(main.window.decorView, "1: Blue Hole")
            val details = DiveScreens.opened(FenveTixContainerActivity::class.java)
            DiveScreens.shows(details, "Turtles at the wall")
            details.onOptionsItemSelected(RoboMenuItem(FenveTixContainerActivity.editMenuId))
            val editor = DiveScreens.opened(EditFenveTixActivity::class.java)
            val shown = DiveScreens.shows(editor, "Name", "Blue Hole")
            val faults = mutableListOf<String>()
            if (shown.count { it == "Blue Hole" } != 1) faults += "the name is shown ${shown.count { it == "Blue Hole" }} times: $shown"

            fun visible(view: View): List<TextView> = if (view.visibility != View.VISIBLE) emptyList()
                else if (view is TextView) listOf(view) else (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { visible(g.getChildAt(it)) } }.orEmpty()
            val row = DiveScreens.await("the Name row") {
                generateSequence(visible(editor.window.decorView).firstOrNull { it.text.toString() == "Name" } as View?) { it.parent as? View }
                    .firstOrNull { it is SubtitleEditView }
            }
            val background = (row.background as ColorDrawable).color
            for (text in listOf("Name", "Blue Hole")) {
                val colour = visible(row).first { it.text.toString() == text }.currentTextColor
                val ratio = contrast(colour, background)
                if (ratio < 4.5) faults += "\"$text\" in #%08X on #%08X: %.1f:1".format(colour, background, ratio)
            }
            assertEquals(emptyList<String>(), faults)
        } finally {
            StandIn.stop(server)
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the rows' background image's pixels
    fun pickedSwitchAndPhotoRowsReadAgainstTheirBackgrounds() {
        val server = StandIn.start(DiveScreens.twoDives)
        try {
            DiveScreens.tap(DiveScreens.main().window.decorView, "1: Blue Hole")
            val details = DiveScreens.opened(FenveTixContainerActivity::class.java)
            DiveScreens.shows(details, "Turtles at the wall")
            details.onOptionsItemSelected(RoboMenuItem(FenveTixContainerActivity.editMenuId))
            val editor = DiveScreens.opened(EditFenveTixActivity::class.java)
            DiveScreens.shows(editor, "Name", "Blue Hole")
            val list = editor.findViewById<RecyclerView>(R.id.edit_fenve_tix_recycler_view)
            val wanted = listOf("Dive type", "Date", "Time of day", "Dive time", "Highlight map", "Add photos")
            val seen = mutableSetOf<String>()
            val faults = mutableSetOf<String>()
            list.scrollToPosition(0)
            DiveScreens.await("the editor's rows") {
                fun rows(v: View): List<View> = if (v is TitleSubtitleRow || v is ToggleButtonRow || v is ImagePickerRow) listOf(v)
                    else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { rows(g.getChildAt(it)) } }.orEmpty()
                for (row in rows(list)) {
                    seen += DiveScreens.texts(row)
                    // Before the mend: white on #BFA64C (2.4:1), white on #F2F2F2, "Add photos" #00BCD4 on white (2.3:1)
                    faults += DiveScreens.unreadable(row)
                }
                seen.takeIf { it.containsAll(wanted) } ?: null.also { if (list.canScrollVertically(1)) list.scrollBy(0, list.height / 3) }
            }
            assertEquals(emptySet<String>(), faults)
        } finally {
            StandIn.stop(server)
        }
    }

    @Test
    fun videoAgreementRowReadsAgainstItsBackground() {
        val server = StandIn.start("""{"dives": []}""")
        try {
            val main = DiveScreens.main()
            main.getNavigationView().selectedItemId = R.id.navAdd
            DiveScreens.opened(AddActivity::class.java).findViewById<View>(R.id.cr_add_log_manual)!!.performClick()
            val list = DiveScreens.opened(EditFenveTixActivity::class.java).findViewById<RecyclerView>(R.id.edit_fenve_tix_recycler_view)
            val row = DiveScreens.await("the video agreement row") {
                ExploreScreen.views(list).filterIsInstance<PrivacyPolicyRow>().firstOrNull()?.takeIf { DiveScreens.texts(it).size >= 2 } ?: null.also { if (list.canScrollVertically(1)) list.scrollBy(0, list.height / 3) }
            }
            assertEquals(emptyList<String>(), DiveScreens.unreadable(row))
        } finally {
            StandIn.stop(server)
        }
    }

    /** WCAG's contrast ratio of [colour], laid over the opaque [background], with it. */
    private fun contrast(colour: Int, background: Int): Double =
        ColorUtils.calculateContrast(ColorUtils.compositeColors(colour, background), background)
}
