package com.garmin.android.apps.dive.ui.logs.edit

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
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

    /** Job 17: a transmitter picked by a tap stays picked when another row is swiped (the swipe picks that row too). */
    @Test
    fun swipingARowKeepsTheTappedDevicePicked() {
        TestAccounts.signIn()
        ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever
        val transmitters = (1L..3L).map { DiveDeviceInfo(null, null, null, "Tank pod", 4710L + it, null, GearType.Transmitter, null, null, null, false) }
        val intent = Intent(ApplicationProvider.getApplicationContext(), AddGarminDeviceAsGearActivity::class.java)
            .putParcelableArrayListExtra("DevicesKey", ArrayList(transmitters))
        val pick = Robolectric.buildActivity(AddGarminDeviceAsGearActivity::class.java, intent).setup().get()
        val list = pick.mRecyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1600)

        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // the first row swiped away: what the touch helper that the screen put on its list calls at a swipe's end
        val helper = (0 until list.itemDecorationCount).map(list::getItemDecorationAt).filterIsInstance<ItemTouchHelper>().single()
        val swipe = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        swipe.onSwiped(list.findViewHolderForAdapterPosition(0)!!, ItemTouchHelper.START)
        shadowOf(pick).clickMenuItem(AddGarminDeviceAsGearActivity.SAVE_MENU_ITEM_ID)

        assertEquals(Activity.RESULT_OK, shadowOf(pick).resultCode)
        assertEquals(listOf(4713L, 4711L), shadowOf(pick).resultIntent.getParcelableArrayListExtra<DiveDeviceInfo>("DevicesKey")!!.map { it.serialNumber })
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
