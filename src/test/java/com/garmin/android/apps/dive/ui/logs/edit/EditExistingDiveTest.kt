package com.garmin.android.apps.dive.ui.logs.edit

import androidx.core.os.bundleOf
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.network.gcs.dto.activity.Gas
import com.garmin.android.apps.dive.type.GasType
import com.garmin.android.apps.dive.ui.divelogs.EditPrivacyFragment
import com.garmin.android.apps.dive.ui.logs.DiveScreens
import com.garmin.android.apps.dive.ui.logs.details.FenveTixContainerActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

/** Job 11: a dive's details → Edit saves changed notes, a changed gas and a new privacy, and the dive opened again shows them. */
@RunWith(AppTestRunner::class)
class EditExistingDiveTest {

    @Test
    fun editedDiveShowsItsChangesWhenOpenedAgain() {
        val server = StandIn.start(DiveScreens.twoDives)
        try {
            val main = DiveScreens.main()
            DiveScreens.tap(main.window.decorView, "1: Blue Hole")
            val details = DiveScreens.opened(FenveTixContainerActivity::class.java)
            DiveScreens.shows(details, "Turtles at the wall")
            details.onOptionsItemSelected(RoboMenuItem(FenveTixContainerActivity.editMenuId))
            val editor = DiveScreens.opened(EditFenveTixActivity::class.java)
            DiveScreens.await("the dive") { editor.getViewModel().getCurrentDetail() }
            editor.saveNotes("Turtles and an eagle ray", true) // the notes sheet
            editor.supportFragmentManager.setFragmentResult("AddGasFragment", // the gas sheet, for the first gas
                bundleOf("GasIndexKey" to 0, "GasKey" to Gas(gasType = GasType.EANX, percentOxygen = 32, percentHelium = 0)))
            editor.supportFragmentManager.setFragmentResult("EditFenveTixPrivacyFragment", // the "who can view" sheet
                bundleOf("PrivacyTypeKey" to EditPrivacyFragment.PrivacyTypeKey.Private))
            shadowOf(editor).clickMenuItem(EditFenveTixActivity.SAVE_MENU_ITEM)
            DiveScreens.await("the saved dive") { editor.isFinishing.takeIf { it } }

            val dive = server.store.find("dives", "id", 101)!!
            assertEquals("Turtles and an eagle ray", dive.getString("notes"))
            assertEquals(32, dive.getJSONObject("equipment").getJSONArray("gases").getJSONObject(0).getInt("percentOxygen"))
            assertEquals("private", dive.getJSONObject("connectPrivacy").getString("typeKey"))
            details.finish()
            DiveScreens.tap(main.window.decorView, "1: Blue Hole")
            DiveScreens.shows(DiveScreens.opened(FenveTixContainerActivity::class.java), "Turtles and an eagle ray", "EANx32")
        } finally {
            StandIn.stop(server)
        }
    }
}
