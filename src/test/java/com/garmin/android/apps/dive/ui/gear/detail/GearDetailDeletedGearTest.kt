package com.garmin.android.apps.dive.ui.gear.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearActiveStatus
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** Job 17: the gear detail screen closes when its own gear is deleted elsewhere, not for other gear (GearDetailActions 3). */
@RunWith(AppTestRunner::class)
class GearDetailDeletedGearTest {

    @Test
    fun onlyItsOwnGearsDeletionClosesTheScreen() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        TestAccounts.signIn()
        val gear = Gear(gearId = 42L, name = "Fin", type = GearType.Fin, status = GearActiveStatus.Active)
        val summary = GearSummary(42L, "Fin", null, null, GearType.Fin, null, null, GearActiveStatus.Active,
            null, null, null, null, null, null, null, null)
        val intent = Intent(context, GearDetailActivity::class.java).putExtra("GearSummaryKey", summary)
        val saved = Bundle().apply { putParcelable("GearKey", gear) }
        val controller = Robolectric.buildActivity(GearDetailActivity::class.java, intent).create(saved).start().resume()
        val deleted = { g: Gear ->
            // As DeleteGearCoroutine announces a deletion, while the screen is in the background.
            controller.pause()
            LocalBroadcastManager.getInstance(context).sendBroadcastSync(
                Intent("com.garmin.android.app.Gear.GearDeleted").putExtra("GearKey", g))
            controller.resume()
        }

        deleted(Gear(gearId = 7L, name = "Mask", type = GearType.Mask, status = GearActiveStatus.Active))
        assertFalse("another gear's deletion closed the screen", controller.get().isFinishing)
        deleted(gear)
        assertTrue(controller.get().isFinishing)
    }
}
