package com.garmin.android.apps.dive.ui.profile.badges

import app.util3.AuthenticationHelper
import app.util7.createBadgeDetailsIntent
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.network.gc.dto.DetailedBadgeDTO
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer
import java.io.File
import java.net.InetSocketAddress
import java.security.KeyStore
import java.util.concurrent.CopyOnWriteArrayList
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

/** Job 19: opening a badge the diver has not viewed yet tells the server it is viewed, so it is no longer shown as new. */
@RunWith(AppTestRunner::class)
class BadgeDetailsMarkViewedTest {

    @Test
    fun unviewedBadgeIsMarkedViewedOnceItsDetailsLoad() {
        // A local HTTPS server that answers the badge's details (not yet viewed) and notes the rest; the app trusts it.
        val store = File.createTempFile("badge", ".p12").apply { delete(); deleteOnExit() }
        check(ProcessBuilder(File(System.getProperty("java.home"), "bin/keytool").path, "-genkeypair", "-alias", "s", "-keyalg", "EC",
            "-dname", "CN=localhost", "-ext", "san=dns:localhost", "-validity", "2", "-storetype", "PKCS12",
            "-keystore", store.path, "-storepass", "secret1").start().waitFor() == 0)
        val keys = KeyStore.getInstance("PKCS12").apply { store.inputStream().use { load(it, "secret1".toCharArray()) } }
        val asked = CopyOnWriteArrayList<String>()
        val server = HttpsServer.create(InetSocketAddress("localhost", 0), 0)
        server.httpsConfigurator = HttpsConfigurator(SSLContext.getInstance("TLS").apply {
            init(KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, "secret1".toCharArray()) }.keyManagers, null, null)
        })
        server.createContext("/") {
            it.use { e ->
                asked += e.requestMethod + " " + e.requestURI.path
                val body = if ("/detail/v2/7" in e.requestURI.path) """{"badgeId":7,"badgeIsViewed":false}""" else null
                if (body == null) e.sendResponseHeaders(404, -1) else { e.sendResponseHeaders(200, 0); e.responseBody.write(body.toByteArray()) }
            }
        }
        server.start()
        val trust = mapOf("javax.net.ssl.trustStore" to store.path, "javax.net.ssl.trustStorePassword" to "secret1", "javax.net.ssl.trustStoreType" to "PKCS12")
        trust.forEach(System::setProperty)
        System.setProperty("dive.server.host", "localhost:${server.address.port}")
        try {
            ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever
            TestAccounts.signIn()
            val intent = createBadgeDetailsIntent(AuthenticationHelper.appContext, DetailedBadgeDTO(badgeId = 7), null)
            Robolectric.buildActivity(BadgeDetailsActivity::class.java, intent).setup()
            // Before the mend nothing sent the viewed mark: only the details and the repeatable list were asked for.
            val viewed = TestAccounts.await("the viewed mark") { asked.firstOrNull { it.endsWith("/badgesviewed") } }
            assertEquals("PUT", viewed.substringBefore(' '))
        } finally {
            System.clearProperty("dive.server.host")
            trust.keys.forEach(System::clearProperty)
            server.stop(0)
        }
    }
}
