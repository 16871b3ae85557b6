package com.garmin.android.apps.dive.ui.onboarding

import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.ui.StartupActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Job 1: a signed-in diver whose country can't be fetched (the servers can't be reached) is asked to retry: the
 * launcher opens the server-connection retry screen, request 1002.
 */
@RunWith(AppTestRunner::class)
class ServerConnectionRetryTest {

    @Test
    fun diverWithoutCountryIsAskedToRetry() {
        val server = StandIn.start("{}")
        try {
            server.stop() // the servers can't be reached
            TestAccounts.signIn()
            val startup = Robolectric.buildActivity(StartupActivity::class.java).setup().get()
            val started = TestAccounts.await("a started screen") { shadowOf(startup).nextStartedActivityForResult }
            assertEquals(ServerConnectionRetryActivity::class.java.name, started.intent.component!!.className)
            assertEquals(1002, started.requestCode)
        } finally {
            StandIn.stop(server)
        }
    }
}
