package com.garmin.android.apps.dive.ui.devicesetup.tsb

import android.content.Intent
import android.os.Build
import android.os.Bundle
import app.tsb.TsbNavigator
import app.util3.AuthenticationHelper
import com.garmin.android.apps.dive.ui.wizard.WizardConfiguration
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.util.ReflectionHelpers

/**
 * Job 29: on a phone that joins the S1's network through the legacy Wi-Fi API (Android 10 and older), the "connect
 * to the S1's Wi-Fi" step stops waiting when no S1 answers within 5 s and reports a timeout, so the wizard can go on
 * to the failed-to-connect step instead of loading forever.
 */
@RunWith(AppTestRunner::class)
class TsbConnectToWifiFragmentTest {

    @Test
    fun theLegacyConnectionTimesOutWhenNoS1Answers() {
        System.setProperty("dive.server.host", "localhost:1") // the buoy's fixed address is pointed at a closed port
        val sdk = Build.VERSION.SDK_INT
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.Q)
        try {
            TsbNavigator.tsbChecked = true
            // resumed, not shown: shown screens run frames forever under Robolectric
            val wizard = WizardConfiguration(listOf(TsbSetupCategory()), WizardViewModel.WizardState())
            val intent = Intent(AuthenticationHelper.appContext, TsbSetupActivity::class.java)
                .putExtra("WizardActivityconfiguration", wizard).putExtra("fromQRKey", false) // as the Add tab opens it
            val setup = Robolectric.buildActivity(TsbSetupActivity::class.java, intent).create().start().resume().get()
            // the step as TsbConnectToWifiStep builds it from a scanned S1 code
            val step = TsbConnectToWifiFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(TsbConnectToWifiStep.networkInfoKey, TsbDeepLinkHandler.NetworkInfo(3361393728L, "Descent S1-393728", "secret12"))
                }
            }
            setup.supportFragmentManager.beginTransaction().add(android.R.id.content, step, "connect").commitNow()

            val answer = TestAccounts.await("the connection attempt's answer") { step.connectViewModel.uiState.value?.result }
            assertEquals(AddNetworkResult.Timeout, answer)
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        System.clearProperty("dive.server.host")
    }
}
