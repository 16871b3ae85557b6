/*
 * Gives NetworkMonitor the context, registers its callback for default-network changes, and then
 * sets the current connection state at once.
 */
package com.garmin.android.apps.dive.initialization.main

import android.content.Context
import android.net.ConnectivityManager
import androidx.startup.Initializer
import app.network.NetworkMonitor

class InternetConnectivityInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        // The context is stored before connectivityManager() is called.
        NetworkMonitor.context = context
        val manager: ConnectivityManager? = NetworkMonitor.connectivityManager()
        // A null manager skips registration, but the state is still updated on the next line.
        manager?.registerDefaultNetworkCallback(NetworkMonitor.networkCallback)
        // Sets the state directly instead of waiting for the first callback.
        NetworkMonitor.updateConnectionState()
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOfNotNull(
            MainCommonInitializer::class.java
        )
    }
}
