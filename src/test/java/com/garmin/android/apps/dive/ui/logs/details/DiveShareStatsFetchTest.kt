package com.garmin.android.apps.dive.ui.logs.details

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import org.junit.Assert.assertTrue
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

/** Job 13: the share-stats screen opened with only the dive id (the crop screen's intent copy) asks for the dive with its records, for the dive profile. */
@RunWith(AppTestRunner::class)
class DiveShareStatsFetchTest {

    @Test
    fun diveIdOnlyScreenAsksForTheDiveWithItsRecords() {
        // A local HTTPS server that notes what it is asked (and knows no dive); the app trusts its certificate.
        val store = File.createTempFile("share", ".p12").apply { delete(); deleteOnExit() }
        check(ProcessBuilder(File(System.getProperty("java.home"), "bin/keytool").path, "-genkeypair", "-alias", "s", "-keyalg", "EC",
            "-dname", "CN=localhost", "-ext", "san=dns:localhost", "-validity", "2", "-storetype", "PKCS12",
            "-keystore", store.path, "-storepass", "secret1").start().waitFor() == 0)
        val keys = KeyStore.getInstance("PKCS12").apply { store.inputStream().use { load(it, "secret1".toCharArray()) } }
        val asked = CopyOnWriteArrayList<String>()
        val server = HttpsServer.create(InetSocketAddress("localhost", 0), 0)
        server.httpsConfigurator = HttpsConfigurator(SSLContext.getInstance("TLS").apply {
            init(KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, "secret1".toCharArray()) }.keyManagers, null, null)
        })
        server.createContext("/") { it.use { e -> asked += e.requestURI.toString(); e.sendResponseHeaders(404, -1) } }
        server.start()
        val trust = mapOf("javax.net.ssl.trustStore" to store.path, "javax.net.ssl.trustStorePassword" to "secret1", "javax.net.ssl.trustStoreType" to "PKCS12")
        trust.forEach(System::setProperty)
        System.setProperty("dive.server.host", "localhost:${server.address.port}")
        try {
            ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever
            TestAccounts.signIn()
            val app = ApplicationProvider.getApplicationContext<Application>()
            val photo = File(app.cacheDir, "crop.png") // the cropped picture
            photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            // as DiveShareCropActivity's intent copy: the data without detail and mini dive
            val intent = Intent(app, DiveShareStatsActivity::class.java)
                .putExtra("image", Uri.fromFile(photo))
                .putExtra("DiveShareStatsActivity_ShareDiveData", DiveShareStatsViewModel.ShareFenveTixData(null, null, 42L, null))
            Robolectric.buildActivity(DiveShareStatsActivity::class.java, intent).setup()
            val request = TestAccounts.await("the dive request") { asked.firstOrNull { "/42" in it } }
            assertTrue(request, "maxChartSize=500" in request && "keys=" in request)
        } finally {
            System.clearProperty("dive.server.host")
            trust.keys.forEach(System::clearProperty)
            server.stop(0)
        }
    }
}
