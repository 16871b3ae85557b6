package com.garmin.android.apps.dive.ui.logs.edit

import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.fenvetix.edit.EditFenveTixIntents
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDeviceInfo
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.DiveComputerField
import com.garmin.android.apps.dive.ui.gear.AddGarminDeviceAsGearActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import kotlin.concurrent.withLock

/** Job 11: a Garmin dive computer picked on the "add device as gear" screen becomes pending gear with its air-integration flag looked up. */
@RunWith(AppTestRunner::class)
class GarminDeviceAsGearTest {

    @Test
    fun pickedDeviceGetsItsAirIntegrationFlag() {
        val server = StandIn.start("{}")
        try {
            pickDevice()
        } finally {
            StandIn.stop(server)
        }
    }

    private fun pickDevice() {
        TestAccounts.signIn()
        ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever
        val intent = EditFenveTixIntents.newFenveTixIntent(ApplicationProvider.getApplicationContext())
        val editor = Robolectric.buildActivity(EditFenveTixActivity::class.java, intent).setup().get()
        // No device version: the lookup answers "not air integrated" without asking the server.
        val device = DiveDeviceInfo(null, null, "https://localhost:1/descent.png", "Descent", 4711L, null, GearType.DiveComputer, null, null, null, false)
        val pick = Intent(editor, AddGarminDeviceAsGearActivity::class.java)
            .putParcelableArrayListExtra("DevicesKey", arrayListOf(device))
        editor.startActivityForResult(pick, editor.GARMIN_AS_GEAR_REQUEST_CODE)
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, Intent().putParcelableArrayListExtra("DevicesKey", arrayListOf(device)))

        val model = editor.getViewModel()
        TestAccounts.await("the device lookup") { model.loadJob?.takeIf { it.isCompleted } }
        val gear = model.lock.withLock { model.pendingGears.single() }
        assertEquals("4711", gear.serialNumber)
        assertEquals(DiveComputerField(false), gear.gearField?.fields)
    }
}
