package com.garmin.android.apps.dive.ui.profile.certifications

import android.os.Looper
import app.database.queries.FenveTixNotifier
import app.serialization3.GraphQlSupport
import app.util3.AuthenticationHelper
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.network.gcs.dto.activity.ActivitySource
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.DivePreferences
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Job 18: the certifications opened for a dive close once that dive is deleted. */
@RunWith(AppTestRunner::class)
class CertificationsDiveDeletedTest {

    @Test
    fun deletingTheDiveClosesItsCertifications() {
        TestAccounts.signIn()
        val dive = DiveDetail(activitySource = ActivitySource.values().first(), divePreferences = DivePreferences(false), id = 77L)
        val intent = GraphQlSupport.createCertificationsIntent(AuthenticationHelper.appContext, dive)
        val certs = Robolectric.buildActivity(AllDiverCertificationsActivity::class.java, intent).create().start().resume().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(certs.isFinishing)

        // What a dive deletion (DiveActivityApi) tells the dive caches.
        FenveTixNotifier.notifyDiveDeleted(77L)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(certs.isFinishing)
    }
}
