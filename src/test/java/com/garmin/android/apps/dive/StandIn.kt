package com.garmin.android.apps.dive

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import appserver.AppServer
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.security.KeyStore

/**
 * The app's servers for a job's test: the app-server stand-in (stubs/appserver) started with the test's own data, the
 * host setting pointing the app at it, the phone trusting its certificate (OkHttp reads the JVM's trust store) and
 * online, as a phone with a network is.
 */
object StandIn {

    private val settings = listOf("dive.server.host", "javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType")

    /** Starts the stand-in with [data], the JSON of its input; without an "account", the one TestAccounts signs in. */
    fun start(data: String): AppServer {
        val json = JSONObject(data)
        if (!json.has("account")) json.put("account", JSONObject().put("username", "diver4711").put("password", "pw")
            .put("fullName", "Test Diver").put("country", "NL"))
        val input = File.createTempFile("stand-in", ".json").apply { deleteOnExit(); writeText(json.toString()) }
        val server = AppServer(input).apply { start() }
        val trust = File.createTempFile("stand-in", ".p12").apply { deleteOnExit() }
        trust.outputStream().use { out ->
            KeyStore.getInstance("PKCS12").apply { load(null, null); setCertificateEntry("stand-in", server.certificate) }.store(out, "stand-in".toCharArray())
        }
        settings.zip(listOf(server.host, trust.path, "stand-in", "PKCS12")).forEach { (key, value) -> System.setProperty(key, value) }
        online()
        return server
    }

    fun stop(server: AppServer) {
        settings.forEach(System::clearProperty)
        server.stop()
    }

    /** The active network is Wi-Fi with validated internet access (Robolectric's default network has neither). */
    fun online() {
        val manager = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        val network = manager.activeNetwork
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(manager).setNetworkCapabilities(network, capabilities)
        shadowOf(manager).networkCallbacks.forEach { it.onCapabilitiesChanged(network!!, capabilities) }
    }
}
