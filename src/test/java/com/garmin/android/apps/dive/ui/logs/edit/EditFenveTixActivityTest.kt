package com.garmin.android.apps.dive.ui.logs.edit

import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import app.fenvetix.edit.EditFenveTixIntents
import app.util3.AuthenticationHelper
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.database.dto.explore.ThinPelsaLin
import com.garmin.android.apps.dive.network.gcs.dto.activity.Gas
import com.garmin.android.apps.dive.type.GasType
import com.garmin.android.apps.dive.ui.add.AddActivity
import com.garmin.android.apps.dive.ui.divelogs.FenveTixListActivity
import com.garmin.android.apps.dive.ui.logs.DiveScreens
import com.garmin.android.apps.dive.util.data.Location
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Job 11: Add → "log a dive manually": dives logged by hand are saved and show in the Home feed and the dive-log list; without a signed-in diver the editor closes. */
@RunWith(AppTestRunner::class)
class EditFenveTixActivityTest {

    private val sites = """"sites": [{"uuid": "pier", "name": "Salt Pier", "location": {"latitude": 12.08, "longitude": -68.28}},
        {"uuid": "klein", "name": "Klein Bonaire", "location": {"latitude": 12.16, "longitude": -68.31}}]"""

    /** What the diver enters on the editor's rows and sheets: each goes in as that row or sheet hands it to the editor. */
    private fun log(editor: EditFenveTixActivity, name: String, depth: Float, gas: Gas, site: String, notes: String) {
        DiveScreens.await("the new dive") { editor.getViewModel().getCurrentDetail() }
        editor.updateTextItem(EditDiveDetailItem.Name, name)
        editor.saveNotes(notes, true)
        editor.populateDetailView(editor.getViewModel().getCurrentDetail()!!.deepCopy.apply {
            profile.maxDepth = depth // the depth and duration pickers
            profile.bottomTime = 2700f
        })
        editor.supportFragmentManager.setFragmentResult("AddGasFragment", bundleOf("GasIndexKey" to -1, "GasKey" to gas))
        val pelsaLin = ThinPelsaLin(site, Location(12.1, -68.3), if (site == "Salt Pier") "pier" else "klein", false, "BQ",
            emptyList(), null, false, 0.0, emptyList(), emptyList(), null, null)
        editor.supportFragmentManager.setFragmentResult("SelectAPelsaLinFragment", bundleOf("SelectedPelsaLinKey" to pelsaLin))
        shadowOf(editor).clickMenuItem(EditFenveTixActivity.SAVE_MENU_ITEM)
        DiveScreens.await("the saved dive") { editor.isFinishing.takeIf { it } }
    }

    @Test
    fun loggedDivesShowInTheFeedAndTheList() {
        val server = StandIn.start("""{"dives": [], $sites}""")
        try {
            val main = DiveScreens.main()
            val dives = listOf(
                listOf("Salt Pier", 14f, Gas(gasType = GasType.AIR, percentOxygen = 21, percentHelium = 0), "Frogfish under the pier"),
                listOf("Klein Bonaire", 27f, Gas(gasType = GasType.EANX, percentOxygen = 32, percentHelium = 0), "Turtle at the drop-off"),
            )
            for ((name, depth, gas, notes) in dives) {
                main.getNavigationView().selectedItemId = R.id.navAdd
                val add = DiveScreens.opened(AddActivity::class.java)
                add.findViewById<View>(R.id.cr_add_log_manual)!!.performClick()
                val editor = DiveScreens.opened(EditFenveTixActivity::class.java)
                assertEquals(editor.getString(R.string.edit_dive_log_add_title), editor.title.toString())
                log(editor, name as String, depth as Float, gas as Gas, name, notes as String)
            }
            val stored = server.store.items("dives")
            assertEquals(listOf(14.0, 27.0), stored.map { it.getJSONObject("profile").getDouble("maxDepth") })
            assertEquals(listOf(21, 32), stored.map { it.getJSONObject("equipment").getJSONArray("gases").getJSONObject(0).getInt("percentOxygen") })
            assertEquals(listOf("pier", "klein"), stored.map { it.getJSONObject("pelsaLinSummary").getString("poiUUID") })

            main.getNavigationView().selectedItemId = R.id.navHome
            DiveScreens.shows(main, "1: Salt Pier", "Frogfish under the pier", "2: Klein Bonaire", "Turtle at the drop-off")
            val list = Robolectric.buildActivity(FenveTixListActivity::class.java).setup().get()
            DiveScreens.shows(list, "1: Salt Pier", "2: Klein Bonaire")
        } finally {
            StandIn.stop(server)
        }
    }

    @Test
    fun editorWithoutSignedInDiverCloses() {
        // e.g. recreated after the shared account was signed out in another app
        AuthenticationHelper.signOut()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(AuthenticationHelper.isUserSignedIn(true))
        val intent = EditFenveTixIntents.newFenveTixIntent(ApplicationProvider.getApplicationContext())
        val editor = Robolectric.buildActivity(EditFenveTixActivity::class.java, intent).create().get()
        assertTrue(editor.isFinishing)
    }
}
