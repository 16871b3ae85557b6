package connectivity

import android.content.BroadcastReceiver
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.garmin.android.apps.dive.DiveApp

/** Hands connectivity changes to the receivers that screens add. */
object ConnectivityMonitor {
    /** Registers [listener] on the app context for connectivity change broadcasts. */
    @Suppress("DEPRECATION")
    fun addListener(listener: BroadcastReceiver) {
        DiveApp.getAppContext().registerReceiver(listener, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }
}
