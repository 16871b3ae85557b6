package com.garmin.android.apps.dive.ui.devicesetup.tsb

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import app.tsb.TsbNavigator
import app.util3.AuthenticationHelper
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.wizard.WizardConfiguration
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/**
 * Job 29: when the diver refuses the location permission that the S1 setup asks for first (and the system will not
 * ask again), the setup stays on that step and points to the app's settings instead of moving on without it.
 */
@RunWith(AppTestRunner::class)
class TsbPrereqsPermissionDeniedTest {

    @Before
    fun closedHost() {
        System.setProperty("dive.server.host", "localhost:1") // the buoy's fixed address is pointed at a closed port
    }

    @After
    fun clearHost() {
        System.clearProperty("dive.server.host")
    }

    @Test
    fun aRefusedPermissionPointsToTheSettings() {
        TsbNavigator.tsbChecked = true
        val wizard = WizardConfiguration(listOf(TsbSetupCategory()), WizardViewModel.WizardState())
        val intent = Intent(AuthenticationHelper.appContext, TsbSetupActivity::class.java)
            .putExtra("WizardActivityconfiguration", wizard).putExtra("fromQRKey", false)
        val setup = Robolectric.buildActivity(TsbSetupActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(setup).lastRequestedPermission!!

        setup.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertNotNull("the refusal showed nothing", dialog)
        assertEquals(setup.getString(R.string.cd_open_permissions), shadowOf(dialog).message.toString())
        assertTrue(setup.supportFragmentManager.findFragmentByTag("TsbPrereqsSteps") is TsbPrereqsFragment)
    }
}
