package com.garmin.android.apps.dive

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import app.network.NetworkMonitor
import appserver.AppServer
import com.garmin.android.apps.dive.network.graphql.ApolloService
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.security.KeyStore
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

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
            .put("fullName", "Test Diver").put("country", "NL").put("profileId", 4711))
        val input = File.createTempFile("stand-in", ".json").apply { deleteOnExit(); writeText(json.toString()) }
        val server = AppServer(input).apply { start() }
        val trust = File.createTempFile("stand-in", ".p12").apply { deleteOnExit() }
        trust.outputStream().use { out ->
            KeyStore.getInstance("PKCS12").apply { load(null, null); setCertificateEntry("stand-in", server.certificate) }.store(out, "stand-in".toCharArray())
        }
        settings.zip(listOf(server.host, trust.path, "stand-in", "PKCS12")).forEach { (key, value) -> System.setProperty(key, value) }
        // Android's own HttpsURLConnection (the geolocation lookup, the web sign-in) trusts it too
        val trusting = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(KeyStore.getInstance("PKCS12").apply { trust.inputStream().use { load(it, "stand-in".toCharArray()) } }) }
        HttpsURLConnection.setDefaultSSLSocketFactory(SSLContext.getInstance("TLS").apply { init(null, trusting.trustManagers, null) }.socketFactory)
        online()
        return server
    }

    fun stop(server: AppServer) {
        settings.forEach(System::clearProperty)
        HttpsURLConnection.setDefaultSSLSocketFactory(SSLContext.getDefault().socketFactory)
        ApolloService.shutdown() // the GraphQL client keeps the host it was built with, and its cache
        server.stop()
    }

    /** The active network is Wi-Fi with validated internet access (Robolectric's default network has neither). */
    fun online() {
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // NetworkMonitor keeps the manager of the first DiveApp of the process, and the initializers that register its
        // callback run once a process (the later tests of a class have none): it is told directly too.
        val current = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        for (manager in listOfNotNull(NetworkMonitor.connectivityManager, current).distinct()) {
            val network = manager.activeNetwork
            shadowOf(manager).setNetworkCapabilities(network, capabilities)
            shadowOf(manager).networkCallbacks.forEach { it.onCapabilitiesChanged(network!!, capabilities) }
        }
        NetworkMonitor.updateConnectionState()
        // The app checks the network in the background: the test goes on once it sees it online.
        TestAccounts.await("the app to see the phone online") { NetworkMonitor.internetAvailable.value.takeIf { it } }
    }
}
