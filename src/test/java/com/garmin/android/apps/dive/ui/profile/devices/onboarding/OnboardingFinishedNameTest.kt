package com.garmin.android.apps.dive.ui.profile.devices.onboarding

import android.content.Intent
import android.widget.TextView
import androidx.room.util.performSuspending
import androidx.test.core.app.ApplicationProvider
import app.onboarding2.OnboardingDialogShower
import app.database2.DiveDatabaseAccess
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer

/** Job 8: once every setup item of a paired device is done, Finish Setup's "all set" screen names the device. */
@RunWith(AppTestRunner::class)
class OnboardingFinishedNameTest {

    @Test
    fun allItemsDoneShowsTheDeviceName() {
        ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever
        TestAccounts.signIn()
        val device = DeviceRecord(unitID = 3L, macAddress = "AA:BB:CC:DD:EE:FF", displayName = "Reef Watch")
        val dao = DiveDatabaseAccess.getInstance().getReadinessDao()
        runBlocking { performSuspending(dao.database, false, true) { dao.converter.insert(it, device) } } // paired
        // As the device screen's "finish setup" row starts it
        val intent = Intent(ApplicationProvider.getApplicationContext(), FinishSetupActivity::class.java).putExtra("DeviceRecordKey", device)
        val screen = Robolectric.buildActivity(FinishSetupActivity::class.java, intent).setup().get()

        // what the screen's item observer starts once every item is done (its progress text needs the
        // real finish_setup_status_fraction string, which the placeholder resources lack)
        runBlocking { OnboardingDialogShower(3L, screen).show() }
        screen.supportFragmentManager.executePendingTransactions()
        val done = TestAccounts.await("the all-set screen") {
            (screen.supportFragmentManager.findFragmentByTag("OnboardingFinishedFragment") as OnboardingFinishedFragment?)?.view
        }
        assertEquals(screen.getString(R.string.setup_finished_title, "Reef Watch"), done.findViewById<TextView>(R.id.finish_setup_text)!!.text.toString())
    }
}
