package com.garmin.device.pairing.impl.gdi.reconnection

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.garmin.device.datatypes.DeviceProfile
import com.garmin.device.pairing.devices.DeviceInfoDTO
import com.garmin.device.pairing.impl.gdi.PairingGdiAdapter
import com.garmin.device.pairing.initializer.PairingInitializer
import org.slf4j.LoggerFactory
/**
 * LIB API - To support reconnection/handshake in the background, GDI sends out the
 * data over broadcasts. This receiver handles those broadcasted messages.
 * Sub Class and override corresponding methods to get the relevant DeviceProfile.
 */
abstract class PairingReconnectBroadcastReceiver : BroadcastReceiver() {
    companion object {
        private val LOGGER = LoggerFactory.getLogger("PAIR#ReconnectReceiver")
    }

    /** Derived classes should override this to handleDeviceConnected */
    open fun handleDeviceConnected(context: Context, intent: Intent) {
        // Returns without calling the adapter when the intent carries no profile extra.
        val deviceProfile =
            intent.getParcelableExtra<Parcelable>("com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_PROFILE") as DeviceProfile?
                ?: return
        PairingInitializer.adapter.handshakeComplete(DeviceInfoDTO(deviceProfile))
    }

    /** Derived classes should override this to handleDeviceDisconnected */
    open fun handleDeviceDisconnected(context: Context, intent: Intent) {}

    override fun onReceive(context: Context, intent: Intent) {
        // Intents without an action are dropped before any check or logging.
        val action = intent.action ?: return

        // When the app supplies a reconnection worker class through PairingGdiAdapter,
        // the old broadcasts are ignored here.
        if (PairingInitializer.isInitialized) {
            // Only a PairingGdiAdapter can suppress these broadcasts. Any other adapter type falls
            // through to normal handling.
            val adapter = (PairingInitializer.adapter as? PairingGdiAdapter)
            val reconnectionWorkerClass = adapter?.reconnectionWorkerClass
            if (reconnectionWorkerClass != null) {
                LOGGER.warn(
                    "Ignoring old broadcast action [${action}]. App supplied PairingGdiAdapter.getReconnectionWorkerClass"
                )
                return
            }
        }
        // -1 stands for a missing unit ID extra. It is used only in the log line below.
        val remoteDeviceId =
            intent.getLongExtra("com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_UNIT_ID", -1L)
        LOGGER.debug("onReceive action [${action}] for [${remoteDeviceId}].")

        // Actions other than these two are logged and otherwise ignored.
        if (action == "com.garmin.android.gdi.ACTION_DEVICE_HANDSHAKE_COMPLETED") {
            handleDeviceConnected(context, intent)
        } else if (action == "com.garmin.android.gdi.ACTION_DEVICE_DISCONNECTED") {
            handleDeviceDisconnected(context, intent)
        }
    }
}
