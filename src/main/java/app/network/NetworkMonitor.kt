package app.network

import android.content.Context
import android.net.ConnectivityManager
import app.tsb.TransportNetworkCallback
import app.network.connectivity.internetCheckCoroutine
import com.garmin.android.apps.dive.DiveApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The app's view of the network: whether a network is up ([isNetworkAvailable]) and whether it
 * reaches the internet ([internetAvailable], also read as [isConnected]). The network callbacks call
 * [checkCapabilities] when a network comes or changes.
 */
object NetworkMonitor {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    val connectivityManager: ConnectivityManager? by lazy {
        DiveApp.appContext.getSystemService(ConnectivityManager::class.java)
    }

    val isNetworkAvailable = MutableStateFlow(false)

    val internetAvailable = MutableStateFlow(false)

    val isConnected: StateFlow<Boolean>
        get() = internetAvailable

    /** Read as isOnline by the upload code; the same state as [isConnected]. */
    val isOnline: StateFlow<Boolean>
        get() = internetAvailable

    /** The context that InternetConnectivityInitializer hands in before it registers [networkCallback]. */
    lateinit var context: Context

    /** The general connectivity callback (no transport slot): it runs [checkCapabilities] as the default network comes or changes. */
    val networkCallback: ConnectivityManager.NetworkCallback = TransportNetworkCallback(3)

    fun connectivityManager(): ConnectivityManager? = context.getSystemService(ConnectivityManager::class.java)

    /** Reads the current state once, as the network callbacks do on each change. */
    fun updateConnectionState() = checkCapabilities()

    /** Notes whether a network is active, then checks in the background whether it reaches the internet. */
    fun checkCapabilities() {
        isNetworkAvailable.value = connectivityManager?.activeNetwork != null
        scope.launch { internetCheckCoroutine() }
    }
}
