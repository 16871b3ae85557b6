package com.garmin.android.apps.dive.ui

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.util3.AuthenticationHelper
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.ui.ciqAuth.ConnectIQOAuthActivity
import com.garmin.android.apps.dive.ui.ciqAuth.ExternalBrowserAuthResponseActivity
import com.garmin.device.ciq.http.requests.oauth.ConnectIQOAuthRequest
import java.nio.ByteBuffer
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * Job 28: a Connect IQ app's sign-in request that reaches Main opens the sign-in page in the external
 * browser when the app is one of the two that ExternalBrowserAuthResponseActivity has return schemes for.
 */
@RunWith(AppTestRunner::class)
class CiqOAuthExternalBrowserTest {

    private fun request(appId: String): ConnectIQOAuthRequest {
        val uuid = UUID.fromString(appId)
        val bytes = ByteBuffer.allocate(16).putLong(uuid.mostSignificantBits).putLong(uuid.leastSignificantBits).array()
        return ConnectIQOAuthRequest(
            1L, "00:11:22:33:44:55", 1L, "App", bytes, ByteArray(16),
            "https://localhost:1/authorize?redirect_uri=x", "x", 0, emptyMap()
        )
    }

    @Test
    fun knownAppSignsInInTheBrowser() {
        TestAccounts.signIn()
        ShadowChoreographer.setPaused(true)
        DiveApp.initPairing() // start-up brings the device client up for a signed-in diver before Main
        val intent = MainIntentFactory.buildDefaultIntent(AuthenticationHelper.appContext, MainActivity.Tab.Home)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // delivered at once: the queued delivery waits on a looper the test does not run
        LocalBroadcastManager.getInstance(DiveApp.context).sendBroadcastSync(
            Intent("HttpProtoRequestHandler.action.received.oauth.request")
                .putExtra("HttpProtoRequestHandler.extra.ciq.oaurh.request", request("84ab1994-b958-4258-9dda-112fb92271e8"))
        )
        val names = setOf(ExternalBrowserAuthResponseActivity::class.java.name, ConnectIQOAuthActivity::class.java.name)
        val opened = TestAccounts.await("the sign-in screen") {
            generateSequence { shadowOf(main).nextStartedActivity }.mapNotNull { it.component?.className }.firstOrNull { it in names }
        }
        assertEquals(ExternalBrowserAuthResponseActivity::class.java.name, opened)
    }
}
