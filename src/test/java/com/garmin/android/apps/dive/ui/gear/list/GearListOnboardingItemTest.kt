package com.garmin.android.apps.dive.ui.gear.list

import android.content.Intent
import androidx.room.util.performSuspending
import app.database2.DiveDatabaseAccess
import app.onboarding.OnboardingManager
import app.util3.AuthenticationHelper
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** Job 17: opening the gear list marks the paired devices' "dive gear" setup item done (GearOnboardingCheck.check). */
@RunWith(AppTestRunner::class)
class GearListOnboardingItemTest {

    @Test
    fun theGearListMarksTheDiveGearItemOfPairedDevices() {
        val server = StandIn.start("""{}""")
        try {
            TestAccounts.signIn()
            val device = DeviceRecord(unitID = 3L, macAddress = "AA:BB:CC:DD:EE:FF", displayName = "Reef Watch")
            val dao = DiveDatabaseAccess.getInstance().getReadinessDao()
            runBlocking { performSuspending(dao.database, false, true) { dao.converter.insert(it, device) } } // paired
            val intent = Intent(AuthenticationHelper.appContext, GearListActivity::class.java)
            Robolectric.buildActivity(GearListActivity::class.java, intent).create().start().resume()
            // Marking the item opens the device's setup items (the server has no such item to update).
            TestAccounts.await("the device's setup items to be opened") { OnboardingManager.handles[3L] }
        } finally {
            StandIn.stop(server)
        }
    }
}
