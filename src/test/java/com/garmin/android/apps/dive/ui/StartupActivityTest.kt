package com.garmin.android.apps.dive.ui

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.ui.onboarding.ServerConnectionRetryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.garmin.android.apps.dive.AppTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 1: the app starts from DiveApp, and its launcher routes a signed-in diver whose country can't be
 * fetched (there is no network) to the server-connection retry screen, request 1002.
 */
@RunWith(AppTestRunner::class)
class StartupActivityTest {

    @Test
    fun signedInDiverWithoutCountryIsAskedToRetry() {
        assertTrue(ApplicationProvider.getApplicationContext<Application>() is DiveApp)
        TestAccounts.signIn()
        val startup = Robolectric.buildActivity(StartupActivity::class.java).setup().get()
        val started = TestAccounts.await("a started screen") { shadowOf(startup).peekNextStartedActivityForResult() }
        assertEquals(ServerConnectionRetryActivity::class.java.name, started.intent.component!!.className)
        assertEquals(1002, started.requestCode)
    }
}
