package com.garmin.android.apps.dive.ui.onboarding

import android.content.Intent
import android.widget.Button
import app.util3.AuthenticationHelper
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.util.consent.ConsentData
import com.garmin.android.consent.data.ConsentStatus
import com.garmin.android.consent.data.api.model.ConsentTextDTO
import consent.repository.ConsentEnforcementState
import consent.repository.ConsentSourceType
import consent.repository.ConsentStatusHolder
import consent.repository.ConsentTypeId
import consent.repository.ConsentUserOption
import consentapi.gcHttpClient
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import kotlin.concurrent.thread
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer

/** Job 5: Privacy consent's Continue sends the consent to the server the host setting names, as the app's other services do. */
@RunWith(AppTestRunner::class)
class PrivacyConsentServerHostTest {
    @Test
    fun continueReachesTheSetHost() {
        val server = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
        val held = mutableListOf<Socket>() // calls are held open, so they can be seen running
        thread(isDaemon = true) { runCatching { while (true) server.accept().let { synchronized(held) { held += it } } } }
        System.setProperty("dive.server.host", "localhost:${server.localPort}")
        try {
            TestAccounts.signIn()
            ShadowChoreographer.setPaused(true) // the base screen's loading overlay animates forever
            // What StartupFlow step 1 hands on: a privacy consent the diver hasn't accepted yet, with its text.
            val state = ConsentStatus(ConsentTypeId.DI_CONNECT_PRIVACY, ConsentUserOption.OPT_OUT, ConsentSourceType.CUSTOMER,
                ConsentEnforcementState.values().first(), ConsentStatusHolder.values().first(), null)
            val text = ConsentTextDTO("DI_CONNECT_PRIVACY", "en-US", "1", null, null, "Privacy", null, null, null, null, null, null, null, null, null)
            val intent = Intent(AuthenticationHelper.appContext, PrivacyConsentActivity::class.java)
                .putParcelableArrayListExtra("consentsKey", arrayListOf(ConsentData(state, text)))
            val screen = Robolectric.buildActivity(PrivacyConsentActivity::class.java, intent).setup().get()
            screen.consentResults[0] = true // the diver ticks the consent
            screen.updateContinueButton()
            screen.findViewById<Button>(R.id.continue_button).performClick()
            // the consent service ignored the host setting and went to its environment's own host
            TestAccounts.await("a consent call on the set host") {
                gcHttpClient.dispatcher.runningCalls().firstOrNull { it.request().url.port == server.localPort }
            }
        } finally {
            System.clearProperty("dive.server.host")
            server.close()
            synchronized(held) { held.forEach { it.close() } }
        }
    }
}
