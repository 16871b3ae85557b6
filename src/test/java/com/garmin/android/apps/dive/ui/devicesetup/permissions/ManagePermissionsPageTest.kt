package com.garmin.android.apps.dive.ui.devicesetup.permissions

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import app.util3.AuthenticationHelper
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/** Job 21: a permission the diver blocks during device setup is listed on the manage-permissions page. */
@RunWith(AppTestRunner::class)
class ManagePermissionsPageTest {

    @Test
    fun aBlockedPermissionIsListedForTheSystemSettings() {
        TestAccounts.signIn()
        ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever
        val context = AuthenticationHelper.appContext
        // A watch with calendar events (capability bit 49): its setup asks for the calendar permission.
        val watch = DeviceRecord(unitID = 3400000045L, macAddress = "AA:BB:CC:DD:EE:45", displayName = "Watch",
            capabilities = ByteArray(7).also { it[6] = 2 })
        val activity = Robolectric.buildActivity(DevicePermissionsActivity::class.java,
            Intent(context, DevicePermissionsActivity::class.java).putExtra("pairedDeviceKey", watch)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val flow = activity.supportFragmentManager.findFragmentByTag("PERMISSIONS_REQUEST_FLOW") as PermissionRequestsParentFragment
        val page = flow.childFragmentManager.findFragmentById(R.id.flow_fragment_frame) as IndividualPermissionRequestFragment
        page.requireView().findViewById<View>(R.id.individual_permission_allow_button).performClick()
        // The system dialog answers at once: denied without asking.
        page.onRequestPermissionsResult(page.permissionGroup.requestId, arrayOf(), intArrayOf(PackageManager.PERMISSION_DENIED))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_first_button).performClick()
        flow.childFragmentManager.executePendingTransactions()

        val manage = flow.childFragmentManager.findFragmentById(R.id.flow_fragment_frame) as ManagePermissionsFragment
        assertEquals(1, manage.recyclerView.adapter!!.itemCount)
        assertEquals(context.getString(R.string.manage_permissions), manage.managePermissionsButton.text)
    }
}
