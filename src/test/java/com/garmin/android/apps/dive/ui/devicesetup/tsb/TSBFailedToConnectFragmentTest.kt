package com.garmin.android.apps.dive.ui.devicesetup.tsb

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import app.tsb.TsbNavigator
import app.util3.AuthenticationHelper
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.wizard.WizardConfiguration
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import databinding.TsbBaseSetupBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/**
 * Job 29: on the "failed to connect to the S1" step, the main button opens the dialog that asks again for the S1's
 * Wi-Fi password (with "re-enter password" and "retry" buttons), so the diver can retry the join with a new password;
 * the link shows the S1 connection help for the network it tried.
 */
@RunWith(AppTestRunner::class)
class TSBFailedToConnectFragmentTest {

    @Test
    fun theMainButtonAsksForThePasswordAgain() {
        val (setup, failed) = failedStep()
        failed.getBinding(null).let { it as TsbBaseSetupBinding }.tsbBaseSetupPrimaryButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertNotNull("tapping the main button showed no dialog", dialog)
        assertEquals(setup.getString(R.string.re_enter_password), dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).text.toString())
    }

    @Test
    fun theLinkShowsTheConnectionHelpForTheNetworkItTried() {
        val (setup, failed) = failedStep()
        failed.getBinding(null).let { it as TsbBaseSetupBinding }.tsbBaseSetupBottomLinkButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val help = setup.supportFragmentManager.findFragmentByTag("S1ConnectionHelpFragment")
        assertNotNull("the link showed no connection help", help)
        assertEquals("Descent S1-393728", help!!.requireArguments().getSerializable("WifiNameKey"))
    }

    private fun failedStep(): Pair<TsbSetupActivity, TSBFailedToConnectFragment> {
        TsbNavigator.tsbChecked = true
        val wizard = WizardConfiguration(listOf(TsbSetupCategory()), WizardViewModel.WizardState())
        val intent = Intent(AuthenticationHelper.appContext, TsbSetupActivity::class.java)
            .putExtra("WizardActivityconfiguration", wizard).putExtra("fromQRKey", false)
        val setup = Robolectric.buildActivity(TsbSetupActivity::class.java, intent).create().start().resume().get()
        // the step as TSBFailedToConnectStep builds it after a failed join
        val failed = TSBFailedToConnectStep(TsbDeepLinkHandler.NetworkInfo(3361393728L, "Descent S1-393728", "secret12")).fragment
        setup.supportFragmentManager.beginTransaction().add(android.R.id.content, failed, "failed").commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return setup to failed as TSBFailedToConnectFragment
    }

    @Before
    fun closedHost() {
        System.setProperty("dive.server.host", "localhost:1") // the buoy's fixed address is pointed at a closed port
    }

    @After
    fun clearHost() {
        System.clearProperty("dive.server.host")
    }
}
