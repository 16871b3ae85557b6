package com.garmin.android.apps.dive.ui.add

import android.content.Intent
import android.view.View
import app.consent2.ConsentRepository
import app.util3.AuthenticationHelper
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixActivity
import com.garmin.android.apps.dive.ui.more.settings.profile.data.UploadConsentActivity
import com.garmin.android.consent.data.api.model.ConsentDTO
import consent.repository.ConsentTypeId
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.Shadows.shadowOf

/** Job 5: with upload consent opted out, "log a dive manually" opens the upload-consent screen first. */
@RunWith(AppTestRunner::class)
class AddActivityUploadConsentTest {
    @Suppress("DEPRECATION") @Test
    fun manualDiveWithoutUploadConsentOpensUploadConsentFirst() {
        TestAccounts.signIn()
        ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever: frames only as time advances
        // What the consent service stores when it fetches an opted-out upload consent.
        ConsentRepository.getConsentPrefs().saveConsent(ConsentTypeId.DI_CONNECT_UPLOAD,
            ConsentDTO(0L, 0L, "guid-4711", null, "opt-out", "CUSTOMER", null, "DI_CONNECT_UPLOAD", null))
        // MainActivity's Add tab starts this plain intent.
        val add = Robolectric.buildActivity(AddActivity::class.java, Intent(AuthenticationHelper.appContext, AddActivity::class.java)).setup().get()
        add.findViewById<View>(R.id.cr_add_log_manual)!!.performClick()
        val started = TestAccounts.await("a started screen") { shadowOf(add).nextStartedActivityForResult }
        assertEquals(UploadConsentActivity::class.java.name, started.intent.component?.className)
        assertEquals(add.requestManualEntry, started.requestCode)
        assertEquals(ConsentTypeId.DI_CONNECT_UPLOAD, started.intent.getSerializableExtra("ConsentTypeKey"))
        assertEquals(EditFenveTixActivity::class.java.name,
            started.intent.getParcelableExtra<Intent>("NextPageIntentKey")!!.component!!.className)
    }
}
