package com.garmin.android.apps.dive.ui.profile.certifications

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.dive.util3.ServerResponse
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Job 18: once a viewed certification is deleted, the screen goes back to the list. */
@RunWith(AppTestRunner::class)
class CertificationDeleteResultTest {

    @Test
    fun aFinishedDeleteReturnsToTheList() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        TestAccounts.signIn()
        val intent = Intent(context, AllDiverCertificationsActivity::class.java).putExtra("isViewingCertKey", 42L)
        val certs = Robolectric.buildActivity(AllDiverCertificationsActivity::class.java, intent).create().start().resume().get()

        // What DeleteGearAction posts once the server has deleted the gear.
        certs.viewModel.deleteGearResult.value = ServerResponse(Unit)
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(certs.isFinishing)
        // Back leaves the screen only when no certification is selected any more.
        certs.onBackPressedDispatcher.onBackPressed()
        assertTrue(certs.isFinishing)
    }
}
