package com.garmin.android.apps.dive.ui.logs.edit

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.ui.common.SubtitleEditView
import com.garmin.android.apps.dive.ui.logs.DiveScreens
import com.garmin.android.apps.dive.ui.logs.details.FenveTixContainerActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.fakes.RoboMenuItem

/** Issue 83: "Edit dive"'s Name row shows its title and the dive's name, each once, in colours that read against the row's. */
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

    /** WCAG's contrast ratio of [colour], laid over the opaque [background], with it. */
    private fun contrast(colour: Int, background: Int): Double {
        val a = Color.alpha(colour) / 255.0
        fun mix(c: Int, b: Int) = (c * a + b * (1 - a)) / 255.0
        fun linear(c: Double) = if (c <= 0.03928) c / 12.92 else Math.pow((c + 0.055) / 1.055, 2.4)
        fun luminance(r: Double, g: Double, b: Double) = 0.2126 * linear(r) + 0.7152 * linear(g) + 0.0722 * linear(b)
        val front = luminance(mix(Color.red(colour), Color.red(background)), mix(Color.green(colour), Color.green(background)),
            mix(Color.blue(colour), Color.blue(background)))
        val back = luminance(Color.red(background) / 255.0, Color.green(background) / 255.0, Color.blue(background) / 255.0)
        return (maxOf(front, back) + 0.05) / (minOf(front, back) + 0.05)
    }
}
