package app.network

import android.net.ConnectivityManager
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

    /** Notes whether a network is active, then checks in the background whether it reaches the internet. */
    fun checkCapabilities() {
        isNetworkAvailable.value = connectivityManager?.activeNetwork != null
        scope.launch { internetCheckCoroutine() }
    }
}
