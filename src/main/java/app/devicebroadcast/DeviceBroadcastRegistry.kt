/*
 * Registers and unregisters receivers with the process-local broadcast manager for the two device
 * connection actions. The scope is backed by a SupervisorJob, so a failed child coroutine does not
 * cancel its siblings.
 */
package app.devicebroadcast

import android.content.BroadcastReceiver
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.adapters.AppHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

object DeviceBroadcastRegistry {
    val scope = CoroutineScope(
            SupervisorJob()
    )

    @JvmStatic
    fun registerReceiver2(receiver: BroadcastReceiver) {
        val intentFilter = IntentFilter().apply {
            addAction("ACTION_DEVICE_CONNECTED")
            addAction("ACTION_DEVICE_DISCONNECTED")
        }
        // Registration goes through the application context, so the receiver stays registered
        // until unregisterReceiver2 is called with the same instance.
        LocalBroadcastManager.getInstance(AppHelpers.getAppContext()).registerReceiver(receiver, intentFilter)
    }

    @JvmStatic
    fun unregisterReceiver2(receiver: BroadcastReceiver) {
        LocalBroadcastManager.getInstance(AppHelpers.getAppContext()).unregisterReceiver(receiver)
    }
}
