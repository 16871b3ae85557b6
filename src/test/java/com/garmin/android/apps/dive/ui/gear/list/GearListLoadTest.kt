package com.garmin.android.apps.dive.ui.gear.list

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.util3.AuthenticationHelper
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.TestAccounts
import java.util.Collections
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Job 17: opening the gear list asks the server for the diver's gear; a gear list the app can't read (gear without a name) reaches the list as a failure. */
@RunWith(AppTestRunner::class)
class GearListLoadTest {

    @Test
    fun theGearListLoadsTheDiversGear() {
        val server = StandIn.start("""{"gear":[{"gearId":1,"type":"FIN","status":"ACTIVE"}]}""")
        val appHandler = Thread.getDefaultUncaughtExceptionHandler()
        val uncaught = Collections.synchronizedList(mutableListOf<Throwable>())
        Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught.add(e) }
        try {
            TestAccounts.signIn()
            val intent = Intent(AuthenticationHelper.appContext, GearListActivity::class.java)
            val gear = Robolectric.buildActivity(GearListActivity::class.java, intent).create().start().resume().get()
            shadowOf(Looper.getMainLooper()).idle()
            val model = ViewModelProvider(gear)[GearListViewModel::class.java]
            // Without the server fetch the list holds only the local dive devices and never a failure.
            TestAccounts.await("the gear fetch to fail") { model.summariesState.value?.error }
            assertEquals("a failed fetch must not crash the app", emptyList<Throwable>(), uncaught.toList())
            assertFalse(gear.isFinishing)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(appHandler)
            StandIn.stop(server)
        }
    }
}
