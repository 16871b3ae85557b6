package com.garmin.android.apps.dive.ui.more

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.ui.MainActivity
import com.garmin.android.apps.dive.ui.MainIntentFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Jobs 16, 17, 22, 32, 33: the rows of the More and You tabs show the names of the screens they open (the layouts
 * gave them no title and the code sets none, so all but three More rows were blank).
 */
@RunWith(AppTestRunner::class)
class MoreTabRowTitlesTest {

    @Test
    fun moreAndYouRowsShowWhereTheyGo() {
        val server = StandIn.start("{}")
        try {
            TestAccounts.signIn()
            DiveApp.initPairing() // start-up brings the device client up for a signed-in diver before Main
            val more = tab(MainActivity.Tab.More)
            assertEquals(
                listOf("Connect IQ", "Connect Mobile", "Golf", "Gear", "About dive readiness", "Devices", "Settings", "Help",
                    "Activity tracking accuracy", "Developer menu"),
                listOf(R.id.more_profile_row, R.id.more_fenve_tix_row, R.id.more_devices_row, R.id.more_units_row,
                    R.id.more_notifications_row, R.id.more_alerts_row, R.id.more_sharing_row, R.id.more_sensors_row,
                    R.id.more_about_row, R.id.more_dive_readiness_row).map { title(more, it) },
            )
            assertEquals("every shown More row has a title", emptyList<String>(), blankRows(more.findViewById(R.id.more_rows)))

            val you = tab(MainActivity.Tab.You)
            assertEquals(
                listOf("Devices", "Dive log", "My reviews", "Diver certifications", "Gear"),
                listOf(R.id.first_link_row, R.id.second_link_row, R.id.third_link_row, R.id.fourth_link_row, R.id.fifth_link_row)
                    .map { title(you, it) },
            )
        } finally {
            StandIn.stop(server)
        }
    }

    private fun tab(tab: MainActivity.Tab): View {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Resumed but not shown: shown, Compose's endless loading animations keep Robolectric's looper busy.
        val main = Robolectric.buildActivity(MainActivity::class.java, MainIntentFactory.buildDefaultIntent(context, tab))
            .create().start().resume().get()
        shadowOf(Looper.getMainLooper()).idle()
        return main.supportFragmentManager.findFragmentByTag(tab.resourceId.toString())!!.requireView()
    }

    private fun title(root: View, rowId: Int): String = root.findViewById<View>(rowId).let {
        it.findViewById<TextView>(R.id.image_title_subtitle_row_title) ?: it.findViewById(R.id.image_title_subtitle_image_row_title)
    }.text.toString()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun blankRows(rows: ViewGroup): List<String> = (0 until rows.childCount).map { rows.getChildAt(it) }
        .filter { it.visibility == View.VISIBLE && texts(it).all(String::isBlank) }
        .map { it.resources.getResourceEntryName(it.id) }
}
