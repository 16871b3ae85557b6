/*
 * Handles broadcasts for several unrelated features in one receiver class, choosing the branch by
 * the integer kind given at construction. The meaning of payload and holder depends on kind: each
 * branch casts them to the types its constructor supplied, so a mismatched pair fails with
 * ClassCastException inside onReceive. Kinds 1, 4 and 5 keep an AtomicBoolean payload that records
 * registration or Bluetooth-enabled state. register and unregister flip it with compareAndSet, so
 * a receiver is registered or unregistered at most once per transition.
 */
package app.devices

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import analytics.AnalyticEvent
import analytics.AnalyticsParameter
import app.bluetooth.BluetoothConnection
import app.connection.ConnectionManager
import app.connection.ShutdownTask
import app.controls.ControlsHelper
import app.devicesettings.DeviceView
import app.devicesettings.SettingsDeviceView
import app.galmerel.DiveGdiProxy
import app.network.getConnectivityManager
import app.network.getNetworkStatus
import app.ui.helper.DiveUtils
import com.bumptech.glide.CommonHelpers
import com.garmin.android.apps.dive.managers.FenveTixAnalyticsManager
import com.garmin.android.apps.dive.ui.logs.details.DiveShareHelper
import com.garmin.android.apps.dive.ui.profile.badges.BadgeDetailsActivity
import com.garmin.android.apps.dive.util.analytics.AnalyticsManager
import com.garmin.android.gfdi.framework.DeviceManager
import device.bluetooth.BluetoothErrorStatusTransform
import device.bluetooth.ConnectionError
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.channels.ProducerScope

/**
 * Broadcast receiver shared by several features; [kind] selects the handling done in [onReceive].
 */
class DeviceEventReceiver(
    val kind: Int,
    val payload: Any,
    var holder: Any?
) : BroadcastReceiver() {

    /**
     * Kind 6 has no matching branch, so it falls to else, which checks for a disconnect of this
     * connection's device.
     */
    constructor(connection: BluetoothConnection, manager: DeviceManager) : this(6, manager, connection)

    constructor(activity: BadgeDetailsActivity) : this(
        1,
        AtomicBoolean(false),
        activity
    )

    /**
     * Kind 4 starts with no holder; register supplies the Context later.
     */
    constructor() : this(4, AtomicBoolean(false), null)

    constructor(connectionManager: ConnectionManager, isEnabled: Boolean) : this(
        5,
        AtomicBoolean(isEnabled),
        connectionManager
    )

    /**
     * Stores the context first so unregister can use it; the flag turns true only from false, so
     * repeated calls register once. Needs an AtomicBoolean payload.
     */
    fun register(context: Context) {
        holder = context
        if ((payload as AtomicBoolean).compareAndSet(false, true)) {
            ContextCompat.registerReceiver(
                context,
                this,
                IntentFilter(DiveShareHelper.ACTION_SHARE_DIVE),
                2
            )
        }
    }

    fun unregister() {
        // Only unregisters if register succeeded and nothing has unregistered since; holder is
        // cleared in every case.
        if ((payload as AtomicBoolean).compareAndSet(true, false)) {
            val registeredContext = holder as Context?
            registeredContext?.unregisterReceiver(this)
        }
        holder = null
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            0 -> {
                // A missing extra gives -1, so the branch does nothing unless the record's unit ID
                // is itself -1.
                val longExtra =
                    intent.getLongExtra("EXTRA_DEVICE_CONNECTED_UNIT_ID", -1L)
                val connection = payload as DeviceConnection
                if (longExtra == connection.mDeviceRecord.unitID) {
                    // Reports by handshake state rather than by the broadcast alone: a unit whose
                    // handshake is not yet complete shows NOT_CONNECTED.
                    val connected = DiveGdiProxy.isDeviceHandshakeCompleted(connection.mDeviceRecord.macAddress)
                    val view = holder as DeviceView
                    if (connected) {
                        view.onDataReceived("CONNECTED")
                    } else {
                        view.onDataReceived("NOT_CONNECTED")
                    }
                }
            }

            1 -> {
                val activity = holder as BadgeDetailsActivity
                // Unregisters only on the first delivery while registered, so a repeated broadcast
                // does not call unregisterReceiver twice.
                if ((payload as AtomicBoolean).compareAndSet(
                        true,
                        false
                    )
                ) {
                    activity.unregisterReceiver(this)
                }

                // The share event is logged only when the activity has an ID; the result is set
                // and the activity finished either way.
                activity.activityIdLazy.value?.let {
                    CommonHelpers.logAnalyticsEvent(
                        AnalyticEvent(
                            eventType = FenveTixAnalyticsManager.EventType.ShareBadge.getAnalyticsName()
                        ),
                        AnalyticsManager.Destination.Firebase
                    )
                }

                // -1 is Activity.RESULT_OK.
                activity.setResult(-1)
                activity.finish()
            }

            2 -> {
                if (intent.action == "android.bluetooth.adapter.action.STATE_CHANGED") {
                    val intExtra = intent.getIntExtra(
                        "android.bluetooth.adapter.extra.STATE",
                        Int.MIN_VALUE
                    )
                    val view =
                        holder as SettingsDeviceView
                    val transform = payload as BluetoothErrorStatusTransform
                    // 10 is BluetoothAdapter.STATE_OFF; every other state, including a missing
                    // extra that reads as Int.MIN_VALUE, is treated as the device not being
                    // connected.
                    if (intExtra == 10) {
                        val logger = transform.logger
                        logger.logError("registerForUpdates: Bluetooth is turned off.", null)
                        transform.errorStatus = ConnectionError.BLUETOOTH_OFF
                        view.updateTexts("")
                    } else {
                        val logger = transform.logger
                        logger.logError("registerForUpdates: Device is not connected.", null)
                        transform.errorStatus = ConnectionError.DEFAULT_ERROR
                        view.updateTexts("")
                    }
                }
            }

            3 -> {
                // Any exception, including a failed holder cast, is logged through the
                // ControlsHelper payload instead of escaping the receiver.
                try {
                    // Pushes the current network status into the flow's channel; trySend does not
                    // suspend, so a full or closed channel simply drops the value.
                    val manager = getConnectivityManager(context)
                    manager?.let {
                        val producerScope = holder as ProducerScope<Any?>
                        val status = getNetworkStatus(it)
                        producerScope.channel.trySend(status)
                    }
                } catch (e: Exception) {
                    ((payload as ControlsHelper).secondary as org.slf4j.Logger).error(
                        "Failed to get current network connection state",
                        e
                    )
                }
            }

            4 -> {
                // Unregisters before logging, so the export success is recorded once per
                // registration.
                unregister()
                val target = DiveShareHelper.getChosenAppName(context, "fit file", intent)
                val properties = buildList {
                    add(AnalyticsParameter("SharingTarget", target))
                }

                CommonHelpers.logAnalyticsEvent(
                    AnalyticEvent(
                        name = "ExportFITSuccess",
                        parameters = properties
                    ),
                    AnalyticsManager.Destination.Firebase
                )
            }

            5 -> {
                if (BluetoothAdapter.ACTION_STATE_CHANGED == intent.action) {
                    val intExtra = intent.getIntExtra(
                        BluetoothAdapter.EXTRA_STATE,
                        -1
                    )
                    val enabled = payload as AtomicBoolean
                    val connectionManager = holder as ConnectionManager
                    // 10 and 13 are STATE_OFF and STATE_TURNING_OFF; both may arrive in sequence,
                    // but compareAndSet lets only the first post a shutdown task.
                    if (intExtra == 10 || intExtra == 13) {
                        connectionManager.logger.info("Bluetooth State Changed: " + (if (intExtra == 10) "OFF" else "Turning Off"))
                        if (enabled.compareAndSet(true, false)) {
                            connectionManager.handler.post(ShutdownTask(this, 0))
                        }
                    } else if (intExtra == 11) {
                        connectionManager.logger.info(
                            "Bluetooth State Changed: Turning On"
                        )
                    } else if (intExtra == 12 && enabled.compareAndSet(
                            false,
                            true
                        )
                    ) {
                        // 12 is STATE_ON; the enabled flag turns true only once per off-to-on
                        // change, and the task is posted after 1000 ms rather than at once.
                        connectionManager.logger.info("Bluetooth State Changed: ON")
                        connectionManager.handler.postDelayed(ShutdownTask(this, 1), 1000L)
                    }
                }
            }

            else -> {
                // Any failure, including a holder of the wrong type, is logged as a failed
                // disconnect notice.
                try {
                    val parcelableExtra =
                        intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                    // A broadcast without a device gives a null address, which matches only when
                    // the connection's own MAC address is null.
                    val address = parcelableExtra?.address
                    if ((holder as BluetoothConnection).macAddress == address) {
                        (payload as DeviceManager).terminate()
                        (holder as BluetoothConnection).context.unregisterReceiver(
                            this
                        )
                        val connection = holder as BluetoothConnection
                        // Reads the callback under the connection's lock but calls it outside,
                        // after the manager is terminated and the receiver unregistered.
                        val listener = synchronized(connection.lock) {
                            connection.callback
                        }
                        listener?.onConnectionStateChanged(connection.macAddress, -2, null)
                    }
                } catch (e: Throwable) {
                    (holder as BluetoothConnection).logger.error(
                        "Failed to notify disconnection",
                        e
                    )
                }
            }
        }
    }
}
