package com.garmin.android.apps.dive.managers.tsb

import android.app.Instrumentation
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import app.tsb.TsbConnectionManager
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.tsb.TsbMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import tsb.TsbSessionMonitor

/**
 * Job 30: tapping a message notification while an S1 session is running opens the session on its Messages tab, under
 * that diver's conversation, instead of the devices list.
 */
@RunWith(AppTestRunner::class)
class TsbMessageHandlerActivityTest {

    private val buoy = Tsb(3361393728L, "Descent S1-393728", "", "250", false)
    private val started = mutableListOf<Intent>()

    /** Sees the first intent of a back stack that the app starts (Robolectric records single starts only). */
    private val monitor = object : Instrumentation.ActivityMonitor() {
        override fun onStartActivity(intent: Intent): Instrumentation.ActivityResult? = null.also { started += intent }
    }

    @After
    fun clear() {
        InstrumentationRegistry.getInstrumentation().removeMonitor(monitor)
        TsbSessionMonitor.currentTsb = null
        TsbConnectionManager.connectingState.value = false
    }

    @Test
    fun aMessageTapDuringASessionOpensItsMessagesTab() {
        TestAccounts.signIn()
        // a running session, as the session screen marks it once the buoy answers
        TsbSessionMonitor.currentTsb = buoy
        TsbConnectionManager.connectingState.value = true
        InstrumentationRegistry.getInstrumentation().addMonitor(monitor)
        // the intent of the notification that TsbNotifications builds for diver 7
        val tap = Intent(ApplicationProvider.getApplicationContext(), TsbMessageHandlerActivity::class.java).putExtra("antId", 7L)

        Robolectric.buildActivity(TsbMessageHandlerActivity::class.java, tap).create()

        // the bottom of the back stack it starts (the diver's conversation goes on top of it)
        assertEquals(TsbMainActivity::class.java.name, started.single().component?.className)
        assertEquals(TsbMainActivity.Tab.Messaging.ordinal, started.single().getIntExtra("DefaultTabKey", -1))
    }
}
