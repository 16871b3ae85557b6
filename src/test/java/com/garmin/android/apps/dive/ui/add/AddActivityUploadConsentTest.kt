package com.garmin.android.apps.dive.ui.add

import android.content.Intent
import android.view.View
import app.consent2.ConsentRepository
import app.util3.AuthenticationHelper
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixActivity
import com.garmin.android.apps.dive.ui.more.settings.profile.data.UploadConsentActivity
import consent.repository.ConsentTypeId
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.Shadows.shadowOf

/** Job 5: with upload consent opted out on the server, "log a dive manually" opens the upload-consent screen first. */
@RunWith(AppTestRunner::class)
class AddActivityUploadConsentTest {
    @Suppress("DEPRECATION") @Test
    fun manualDiveWithoutUploadConsentOpensUploadConsentFirst() {
        val server = StandIn.start("""{"consents": [{"consentTypeId": "DI_CONNECT_UPLOAD", "userOption": "opt-out", "sourceType": "CUSTOMER",
            "consentEnforcementState": "SOFT"}]}""")
        try {
            TestAccounts.signIn()
            ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever: frames only as time advances
            runBlocking { ConsentRepository.refreshConsentFor(ConsentTypeId.DI_CONNECT_UPLOAD, false) } // as the start fetches it
            // MainActivity's Add tab starts this plain intent.
            val add = Robolectric.buildActivity(AddActivity::class.java, Intent(AuthenticationHelper.appContext, AddActivity::class.java)).setup().get()
            add.findViewById<View>(R.id.cr_add_log_manual)!!.performClick()
            val started = TestAccounts.await("a started screen") { shadowOf(add).nextStartedActivityForResult }
            assertEquals(UploadConsentActivity::class.java.name, started.intent.component?.className)
            assertEquals(add.requestManualEntry, started.requestCode)
            assertEquals(ConsentTypeId.DI_CONNECT_UPLOAD, started.intent.getSerializableExtra("ConsentTypeKey"))
            assertEquals(EditFenveTixActivity::class.java.name,
                started.intent.getParcelableExtra<Intent>("NextPageIntentKey")!!.component!!.className)
        } finally {
            StandIn.stop(server)
        }
    }
}
