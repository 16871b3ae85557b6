package com.garmin.android.apps.dive.ui.more.settings

import android.app.Application
import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.TestAccounts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer
import pairing.DelegatingHandler
import support.SharedComponent

/** Job 23: the sync log shows the newest stored audit by its sequence (the view it writes to was never looked up). */
@RunWith(AppTestRunner::class)
class DeviceSyncAuditShownTest {

    @Test
    fun newestAuditIsShownWithItsSequence() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        TestAccounts.signIn()
        ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever: frames only as time advances
        val cache = (DelegatingHandler(app).delegate as SharedComponent).database
        repeat(2) {
            cache.execSQL(
                "insert into device_sync_audit (device_info, audit_text, app_version, created_timestamp) values (?, ?, ?, ?)",
                arrayOf("Wrist computer", "session $it", "1.0", 0L)
            )
        }

        val log = Robolectric.buildActivity(DeviceSyncAuditActivity::class.java, Intent(app, DeviceSyncAuditActivity::class.java)).setup().get()
        val sequence = log.findViewById<TextView>(R.id.sync_audit_sequence_value_view)
        TestAccounts.await("the newest audit") { log.audit }
        assertEquals(2L, log.audit!!.sequence)
        assertEquals(app.getString(R.string.sync_logs_displaylogs, "2"), sequence.text.toString())
    }
}
