package com.garmin.android.apps.dive.ui.more.settings

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast

/** Job 23: Settings → "Sync reports" opens the sync log; before any device has synced it says that no audit exists. */
@RunWith(AppTestRunner::class)
class DeviceSyncAuditActivityTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun syncReportsRowOpensTheSyncLogWhichReportsNoAuditYet() {
        TestAccounts.signIn()
        ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever: frames only as time advances
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, Intent(app, SettingsActivity::class.java)).setup().get()
        settings.mBinding.settingsProduct.performClick()

        val started = TestAccounts.await("the sync log to start") {
            generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className == DeviceSyncAuditActivity::class.java.name }
        }
        val log = Robolectric.buildActivity(DeviceSyncAuditActivity::class.java, started).setup().get()
        val noAudit = app.getString(R.string.sync_audit_noaudit_found)
        TestAccounts.await("the no-audit message") { ShadowToast.getTextOfLatestToast()?.takeIf { it == noAudit } }

        assertEquals("Test Diver", log.mBinding.usernameValueView.text.toString())
        assertTrue(log.mBinding.prevContainerButton.isEnabled && log.mBinding.nextContainerButton.isEnabled)
        assertEquals(null, log.audit)
    }
}
