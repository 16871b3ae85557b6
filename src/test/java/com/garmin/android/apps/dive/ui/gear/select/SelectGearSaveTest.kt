package com.garmin.android.apps.dive.ui.gear.select

import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import app.dive.util3.GearListRepository
import app.helpers.PairingHelper
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearActiveStatus
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** Job 11: the dive editor's gear picker saves the gear the diver keeps picked, not the gear left unpicked. */
@RunWith(AppTestRunner::class)
class SelectGearSaveTest {

    private fun gear(id: Long, name: String) = GearSummary(id, name, null, null, GearType.Fin, null, null,
        GearActiveStatus.Active, null, null, null, null, null, null, null, null)

    @Test
    fun saveReturnsOnlyThePickedGear() {
        val server = StandIn.start("""{"gear":[{"gearId":1,"name":"Fins","type":"FIN","status":"ACTIVE"},{"gearId":2,"name":"Mask","type":"FIN","status":"ACTIVE"}]}""")
        try {
            TestAccounts.signIn()
            ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever
            val fins = gear(1L, "Fins")
            val mask = gear(2L, "Mask")
            // The diver's gear list as the gear screens cache it; the picker reads it from there.
            val gearList = GearListRepository.instance ?: GearListRepository().also { GearListRepository.instance = it }
            runBlocking { gearList.saveGearSummaries(listOf(fins, mask)) }
            // As the dive editor opens the picker for a dive with the fins on it.
            val intent = PairingHelper.selectGearIntent(ApplicationProvider.getApplicationContext(), listOf(fins), null)
            val picker = Robolectric.buildActivity(SelectGearActivity::class.java, intent).setup().get()
            TestAccounts.await("the gear list") { picker.mAdapter.state.gear }

            shadowOf(picker).clickMenuItem(SelectGearActivity.menuItemId)
            assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
            val saved = shadowOf(picker).resultIntent.getParcelableArrayExtra("SelectedGearKey")!!.toList()
            assertEquals("the unpicked mask stays off the dive", listOf(fins), saved)
        } finally {
            StandIn.stop(server)
        }
    }
}
