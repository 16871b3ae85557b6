package com.garmin.android.apps.dive.ui.profile.devices.software

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import app.filetransfer3.OperationResult
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.ui.common.ButtonDialog
import com.garmin.android.apps.dive.util.updates.UpdateManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Job 24: an update that the device does not start within 30 s after its sync ends is reported as failed, and Update shows again. */
@RunWith(AppTestRunner::class)
class BleUpdateTimeoutTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun updateThatNeverStartsFailsAfterThirtySeconds() {
        TestAccounts.signIn()
        ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever
        val sensor = DeviceRecord(unitID = 3400000024L, macAddress = "AA:BB:CC:DD:EE:24", displayName = "Tank sensor",
            productDisplayName = "Air sensor", productNumber = "4442", softwareVersion = "520")
        // As the software check's update row opens it.
        val intent = Intent(app, BleUpdateActivity::class.java).putExtra("DeviceRecordKey", sensor)
            .putExtra("UpdatesKey", UpdateManager.UpdateData("006-B4442-00", "5.30", null, null))
        val update = Robolectric.buildActivity(BleUpdateActivity::class.java, intent).setup().get()
        val updateButton = update.mBinding.tertiaryButton

        // The device syncs (the sync manager's broadcasts); the sync ends without a software update in it.
        val broadcasts = LocalBroadcastManager.getInstance(app)
        broadcasts.sendBroadcast(Intent("ACTION_SYNC_STARTED").putExtra("EXTRA_SYNC_UNIT_ID", sensor.unitID))
        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(Duration.ofSeconds(1)) // the drawn screen's frames hold the broadcast till the end of the step
        assertEquals(View.GONE, updateButton.visibility)
        broadcasts.sendBroadcast(Intent("ACTION_SYNC_COMPLETE").putExtra("EXTRA_SYNC_UNIT_ID", sensor.unitID)
            .putExtra("EXTRA_SYNC_RESULT", OperationResult.SUCCESS).putExtra("EXTRA_IS_SOFTWARE_UPDATE", false))
        looper.idleFor(Duration.ofSeconds(1))
        looper.idleFor(Duration.ofSeconds(29))
        assertEquals(View.GONE, updateButton.visibility)

        looper.idleFor(Duration.ofSeconds(2))
        assertEquals(View.VISIBLE, updateButton.visibility)
        assertTrue(ShadowDialog.getLatestDialog() is ButtonDialog)
    }
}
