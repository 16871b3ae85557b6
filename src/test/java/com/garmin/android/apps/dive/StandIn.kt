package com.garmin.android.apps.dive

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import app.tsb.TsbConnectionManager
import app.network.NetworkMonitor
import appserver.AppServer
import com.garmin.android.apps.dive.network.graphql.ApolloService
import buoystub.BuoyStandIn
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowWifiInfo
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
        // The JDK caches the trust store that clients read (the JVM's CAs until now) and, while one client reloads it,
        // can hand the old one to another built at once: the app's first clients find it loaded here.
        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).init(null as KeyStore?)
        // Android's own HttpsURLConnection (the geolocation lookup, the web sign-in) trusts it too
        val trusting = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(KeyStore.getInstance("PKCS12").apply { trust.inputStream().use { load(it, "stand-in".toCharArray()) } }) }
        HttpsURLConnection.setDefaultSSLSocketFactory(SSLContext.getInstance("TLS").apply { init(null, trusting.trustManagers, null) }.socketFactory)
        online()
        return server
    }

    /** Serves the S1 buoy stand-in (stubs/buoystub), started with [data], the JSON of its input, on [server]. */
    fun buoy(server: AppServer, data: String): BuoyStandIn =
        BuoyStandIn(File.createTempFile("buoy", ".json").apply { deleteOnExit(); writeText(data) }).apply { serveOn(server) }

    /** The phone joins the Wi-Fi network [ssid] (a buoy's): the connection info names it, and the app hears of it. */
    fun joinWifi(ssid: String) {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val info = ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID(ssid); shadowOf(it).setSupplicantState(SupplicantState.COMPLETED) }
        shadowOf(context.getSystemService(WifiManager::class.java)).setConnectionInfo(info)
        online()
        val manager = context.getSystemService(ConnectivityManager::class.java)
        shadowOf(manager).networkCallbacks.forEach { it.onAvailable(manager.activeNetwork!!) }
    }

    /**
     * The phone joins the buoy's Wi-Fi [ssid] while the app watches for one (as it does once an S1 is stored); answers the
     * buoy it found. The connection manager lives as long as the process, so an earlier test's buoy is forgotten first.
     */
    fun joinBuoy(ssid: String): Tsb {
        TsbConnectionManager.connectedTsbState.value = null
        TsbConnectionManager.init()
        joinWifi(ssid)
        TsbConnectionManager.refreshConnection()
        return TestAccounts.await("the buoy on $ssid") { TsbConnectionManager.connectedTsbState.value }
    }

    fun stop(server: AppServer) {
        HttpsURLConnection.setDefaultSSLSocketFactory(SSLContext.getDefault().socketFactory)
        ApolloService.shutdown() // the GraphQL client keeps the host it was built with, and its cache
        // Cleared after the shutdown, which builds a client: one built without the trust store puts the JVM's default
        // CAs in the JDK's trust cache, which can hand them to one of two clients that the next test builds at once.
        settings.forEach(System::clearProperty)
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
