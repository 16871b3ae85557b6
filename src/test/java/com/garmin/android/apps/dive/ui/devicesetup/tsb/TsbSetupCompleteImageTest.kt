package com.garmin.android.apps.dive.ui.devicesetup.tsb

import android.content.Intent
import android.os.Looper
import android.view.View
import app.tsb.TsbNavigator
import app.util3.AuthenticationHelper
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.wizard.WizardConfiguration
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import databinding.TsbBaseSetupBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Job 29: the last step of the S1 setup ("done") shows the S1's picture. */
@RunWith(AppTestRunner::class)
class TsbSetupCompleteImageTest {

    @Test
    fun theDoneStepShowsTheS1() {
        TsbNavigator.tsbChecked = true
        val wizard = WizardConfiguration(listOf(TsbSetupCategory()), WizardViewModel.WizardState())
        val intent = Intent(AuthenticationHelper.appContext, TsbSetupActivity::class.java)
            .putExtra("WizardActivityconfiguration", wizard).putExtra("fromQRKey", false)
        val setup = Robolectric.buildActivity(TsbSetupActivity::class.java, intent).create().start().resume().get()
        // the step as the setup builds it once the S1 is joined
        val done = TsbSetupCompleteStep(Tsb(3361393728L, "Descent S1-393728", "", "250", false)).fragment
        setup.supportFragmentManager.beginTransaction().add(android.R.id.content, done, "done").commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val image = ((done as TsbSetupCompleteFragment).getBinding(null) as TsbBaseSetupBinding).tsbBaseSetupImage
        assertEquals("the done step shows no S1 picture", View.VISIBLE, image.visibility)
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
