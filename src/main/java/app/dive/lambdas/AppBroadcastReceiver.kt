/*
 * Routes system and app broadcasts to one handler picked by the fixed `kind`, with `target` cast
 * to whatever object that kind serves. The handlers cover a map view, a sync strategy, device
 * settings, settings screens, a locale channel, a foreground tracker, a software-update view
 * model, a Bluetooth banner, a dive chart, a BLE connection, an activity and a fragment. Each
 * branch reads only the intent extras it needs and then either updates the target directly or
 * hands work to the target's own executor, handler, channel or coroutine scope. The BLE branch and
 * `handleBondingLost` both read `BleConnection.connection` under `BleConnection.lock`.
 */
package app.dive.lambdas

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.auth.ui.ActivityUpdateTask
import app.background.ForegroundTracker
import ble.connection.BleConnection
import ble.connection.ConnectFailureReason
import ble.connection.ConnectionState
import ble.connection.SingleShotConnection
import com.garmin.android.apps.dive.ui.common.map.MapWithButtonsView
import com.garmin.android.apps.dive.ui.logs.chart.DiveChartView
import com.garmin.android.apps.dive.ui.more.MoreFragment
import com.garmin.android.apps.dive.ui.more.developer.SwitchingLambda
import com.garmin.android.apps.dive.ui.profile.devices.software.BleUpdateViewModel
import com.garmin.android.library.mobileauth.ui.AbstractBaseActivity
import com.garmin.androiddynamicsettings.R
import com.garmin.device.datatypes.DeviceProfile
import com.garmin.realtimesettings.app.presentationlayer.SettingsBaseActivity
import com.google.android.material.snackbar.Snackbar
import app.devices.DeviceSettingsTransform
import app.devicesync2.DeviceSyncManager
import app.galmerel.DiveGdiProxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch
import app.more.MoreFragmentResumeCoroutine
import app.ui.helper.DiveUtils
import app.ui.helper.isVelocitySmoothingEnabled
import app.sync.FullSyncStrategy
import app.dive.util.DispatchRunnable
import java.util.Locale

/**
 * `target` is mutable and untyped, so the caller must pair each `kind` with the matching object. A
 * mismatch fails at the cast inside `onReceive`, not at construction.
 */
class AppBroadcastReceiver(var target: Any?, val kind: Int) : BroadcastReceiver() {

    /**
     * Leaves `target` null. Only kinds 3 and 8 cast it to a nullable type and skip the work when
     * it is null; every other kind needs `target` assigned before a broadcast arrives.
     */
    constructor(kind: Int) : this(null, kind)

    companion object {
        // Kind 0 selects the map-refresh branch.
        const val DEFAULT_KIND = 0
    }

    // Turns off auto reconnect and ends the current connection once the system bond is gone.
    fun handleBondingLost() {
        val conn = target as BleConnection
        conn.logger.trace("notifySystemBondingLost: auto reconnect disabled")
        (target as BleConnection).logger.trace("setAutoReconnect: {}", false)
        (target as BleConnection).autoReconnect.set(false)
        val bleConnection = target as BleConnection
        // The connection is copied into a local while holding the lock, so the null check and
        // `disconnect` act on one snapshot even if another thread swaps the field. The disconnect
        // itself runs outside the lock.
        val activeConnection: SingleShotConnection?
        synchronized(bleConnection.lock) {
            activeConnection = bleConnection.connection
        }
        if (activeConnection != null) {
            bleConnection.logger.trace("notifySystemBondingLost: terminating connection")
            // Failure code 12 is reported only when a live connection was actually ended; with no
            // connection, only auto reconnect is turned off.
            activeConnection.disconnect()
            (target as BleConnection).notifyDeviceConnectFailed(12)
        }
    }

    /**
     * Every branch returns as soon as it has handled or rejected the broadcast. `context` may be
     * null and is checked only by the branches that use it.
     */
    override fun onReceive(context: Context?, intent: Intent) {
        when (kind) {
            0 -> {
                // Kind 0: forces the map inside a MapWithButtonsView to refresh, for any action
                // the receiver was registered for.
                val mapView = (target as MapWithButtonsView).mMapView
                (mapView as BaseMapView).refresh()
                return
            }
            1 -> {
                // Kind 1: the MAC address comes from the device profile when present, otherwise
                // from a separate extra. It is compared ignoring case, so "AA:BB" matches "aa:bb",
                // and only then is the intent handed to the strategy's executor wrapped with this
                // receiver.
                val deviceProfile = intent.getParcelableExtra<DeviceProfile>("com.garmin.android.lib.connectdevicesync.EXTRA_SYNC_DEVICE_PROFILE")
                val macAddress = if (deviceProfile != null) {
                    deviceProfile.macAddress
                } else {
                    intent.getStringExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS")
                }
                if (macAddress != null && macAddress.equals(((target as FullSyncStrategy).macAddress), true)) {
                    (target as FullSyncStrategy).executeTask(DispatchRunnable(1, this, false, intent))
                    return
                }
                return
            }
            2 -> {
                // A missing extra yields -1, which matches no device unless its unitID is itself
                // -1.
                val unitId = intent.getLongExtra("EXTRA_DEVICE_CONNECTED_UNIT_ID", -1L)
                val settingsTransform = target as DeviceSettingsTransform
                if (unitId == settingsTransform.device.unitID) {
                    val deviceState = settingsTransform.deviceState
                    if (deviceState != null) {
                        // Visibility follows whether the handshake has completed for this device's
                        // MAC address; nothing happens while `deviceState` is null.
                        deviceState.updateVisibility(DiveGdiProxy.isDeviceHandshakeCompleted(settingsTransform.device.macAddress))
                        return
                    }
                }
                return
            }
            3 -> {
                val activity = target as SettingsBaseActivity?
                if (activity != null && context != null) {
                    // Kind 3: refreshes the activity's connectivity flag on every broadcast,
                    // skipped when the activity or context is null.
                    activity.hasInternet = com.bumptech.glide.isNetworkConnected(context)
                    return
                }
                return
            }
            4 -> {
                // Kind 4: on a locale change, sends the first locale of the current configuration.
                // `trySend` does not suspend and its result is ignored, so a full or closed
                // channel drops the locale.
                if (intent.action == "android.intent.action.LOCALE_CHANGED") {
                    var locale: Locale? = null
                    if (context != null) {
                        val resources = context.resources
                        if (resources != null) {
                            val configuration = resources.configuration
                            if (configuration != null) {
                                val localeList = configuration.locales
                                if (localeList != null) {
                                    locale = localeList.get(0)
                                }
                            }
                        }
                    }
                    if (locale != null) {
                        (target as SendChannel<Locale>).trySend(locale)
                        return
                    }
                }
                return
            }
            5 -> {
                val tracker = target as ForegroundTracker
                // The compare-and-set clears `resumed` before notifying, so one resume yields
                // exactly one notification; further broadcasts do nothing until `resumed` is set
                // true again.
                if (tracker.resumed.compareAndSet(true, false)) {
                    tracker.notifyForeground()
                    return
                }
                return
            }
            6 -> {
                // Kind 6: same -1 default as kind 2, so broadcasts for other units, or with no
                // unit id, are ignored.
                val unitId = intent.getLongExtra("EXTRA_SYNC_UNIT_ID", -1L)
                val viewModel = target as BleUpdateViewModel
                if (unitId == viewModel.device.unitID) {
                    val action = intent.action
                    if (action != null) {
                        when (action) {
                            "ACTION_SYNC_COMPLETE" -> {
                                val deviceSyncManager = DeviceSyncManager
                                // The software-update flag defaults to false when the extra is
                                // absent, so such completions are reported as non-software-update
                                // results.
                                viewModel.handleUpdateResult(intent.getBooleanExtra("EXTRA_IS_SOFTWARE_UPDATE", false), DeviceSyncManager.extractSyncResult(intent))
                                return
                            }
                            "ACTION_SYNC_STARTED" -> {
                                viewModel.resetProgress()
                                return
                            }
                            "ACTION_SYNC_PROGRESS_CHANGED" -> {
                                val deviceSyncManager2 = DeviceSyncManager
                                // A missing percentage is reported as 0.0, which sends progress
                                // back to the start.
                                viewModel.setProgress(intent.getBooleanExtra("EXTRA_IS_SOFTWARE_UPDATE", false), intent.getFloatExtra("EXTRA_SYNC_PERCENT_COMPLETED", 0.0f))
                                return
                            }
                            else -> return
                        }
                    }
                    return
                }
                return
            }
            7 -> {
                if (intent.action == "android.bluetooth.adapter.action.STATE_CHANGED") {
                    // Kind 7: `target` is a Triple whose second element is the banner callback and
                    // third the adapter; the first element is not read here.
                    val receiverArgs = target as Triple<*, *, *>
                    val state = (receiverArgs.third as BluetoothAdapter).getState()
                    val bannerCallback = receiverArgs.second as SwitchingLambda
                    // The state is read back from the adapter rather than from the intent. State
                    // 12 passes true and state 10 passes false; any other state leaves the banner
                    // unchanged.
                    if (state == 12) {
                        bannerCallback.invoke(true)
                        return
                    } else if ((receiverArgs.third as BluetoothAdapter).getState() == 10) {
                        bannerCallback.invoke(false)
                        return
                    } else {
                        return
                    }
                }
                return
            }
            8 -> {
                val activity = target as com.garmin.androiddynamicsettings.app.presentationlayer.SettingsBaseActivity?
                if (activity != null && context != null) {
                    // Kind 8: the activity counts as online only when the active network has
                    // transport 0, 1 or 4; no active network, or no capabilities, means offline.
                    val connectivityManager = context.getSystemService("connectivity") as ConnectivityManager
                    val activeNetwork = connectivityManager.activeNetwork
                    val networkCapabilities = if (activeNetwork != null) {
                        connectivityManager.getNetworkCapabilities(activeNetwork)
                    } else {
                        null
                    }
                    activity.hasInternet = (networkCapabilities != null && (networkCapabilities.hasTransport(0) || networkCapabilities.hasTransport(1) || networkCapabilities.hasTransport(4)))
                    if (!activity.hasInternet) {
                        // Each offline broadcast builds and shows a new snackbar and overwrites
                        // the stored reference. Any online broadcast dismisses whichever snackbar
                        // is stored.
                        activity.snackbar = Snackbar.make(activity.findViewById<View>(R.id.nested_scroll_view), activity.getString(R.string.no_connection_exporting), -1)
                        activity.snackbar?.setBackgroundTint(ContextCompat.getColor(activity, R.color.red))
                        activity.snackbar?.setTextColor(ContextCompat.getColor(activity, R.color.white))
                        activity.snackbar?.show()
                        return
                    }
                    activity.snackbar?.dismiss()
                    return
                }
                return
            }
            // Kind 9: syncs the chart's smoothing switch with the stored velocity-smoothing
            // preference.
            9 -> {
                ((target as DiveChartView).binding.smoothingSwitch as SwitchCompat).isChecked = DiveUtils.isVelocitySmoothingEnabled()
                return
            }
            // Kind 11: logs every action, then acts only on events for the device whose address
            // equals the connection's `macAddress` exactly, case included.
            11 -> {
                val action = intent.action
                val bleConnection = target as BleConnection
                bleConnection.logger.trace("mDeviceConnectionBroadcastReceiver: {}", action)
                val device = intent.getParcelableExtra<BluetoothDevice>("android.bluetooth.device.extra.DEVICE")
                if (device != null && bleConnection.macAddress == device.address) {
                    if (action == "android.bluetooth.device.action.ACL_CONNECTED") {
                        bleConnection.logger.trace("handleConnectionStateChanged")
                        val activeConnection: SingleShotConnection?
                        synchronized(bleConnection.lock) {
                            activeConnection = bleConnection.connection
                        }
                        if (activeConnection != null) {
                            val scanningState = ConnectionState.SCANNING
                            val failureReason = ConnectFailureReason.MANUAL_SCAN_TERMINATION
                            val handler = activeConnection.handler
                            // The state change is posted to the connection's own handler as
                            // message 1002, carrying the SCANNING ordinal as arg1 and the failure
                            // reason as obj, so it is processed on that handler's thread instead
                            // of the broadcast thread.
                            handler.sendMessage(handler.obtainMessage(1002, scanningState.ordinal, 0, failureReason))
                            return
                        }
                        return
                    }
                    if (action == "android.bluetooth.device.action.BOND_STATE_CHANGED") {
                        val extras = intent.extras
                        if (extras != null) {
                            val bondState = extras.getInt("android.bluetooth.device.extra.BOND_STATE", -1)
                            val previousBondState = extras.getInt("android.bluetooth.device.extra.PREVIOUS_BOND_STATE", -1)
                            val logger = bleConnection.logger
                            val previousStateName: String
                            // The bond-state names are used only in the trace log; an unexpected
                            // value such as 13 logs as "unknown bond state [13]".
                            when (previousBondState) {
                                10 -> { previousStateName = "BOND_NONE" }
                                11 -> { previousStateName = "BOND_BONDING" }
                                12 -> { previousStateName = "BOND_BONDED" }
                                else -> { previousStateName = "unknown bond state [$previousBondState]" }
                            }
                            val stateName: String
                            when (bondState) {
                                10 -> { stateName = "BOND_NONE" }
                                11 -> { stateName = "BOND_BONDING" }
                                12 -> { stateName = "BOND_BONDED" }
                                else -> { stateName = "unknown bond state [$bondState]" }
                            }
                            logger.trace("handleBondStateChanged: {} -> {}", previousStateName, stateName)
                            // Only a transition from bonded (12) to none (10) counts as a lost
                            // bond. For example, a bonding attempt that fails (11 to 10) is logged
                            // but leaves the connection alone.
                            if (previousBondState == 12 && bondState == 10) {
                                handleBondingLost()
                                return
                            }
                            return
                        }
                        return
                    } else {
                        // A missing key is always treated as a lost bond, without checking any
                        // extras.
                        if (action == "android.bluetooth.device.action.KEY_MISSING") {
                            bleConnection.logger.trace("handleKeyMissing")
                            handleBondingLost()
                            return
                        }
                        if (action == "android.bluetooth.device.action.ENCRYPTION_CHANGE") {
                            val extras = intent.extras
                            if (extras != null) {
                                val encryptionEnabled = extras.getBoolean("android.bluetooth.device.extra.ENCRYPTION_ENABLED", false)
                                bleConnection.logger.trace("handleEncryptionChange\n{}", extras)
                                // When the extra is absent the default is false, so it is treated
                                // as encryption being off and the bond counts as lost.
                                if (!encryptionEnabled) {
                                    handleBondingLost()
                                    return
                                }
                                return
                            }
                            return
                        }
                        return
                    }
                }
                return
            }
            12 -> {
                val activity = target as AbstractBaseActivity
                // Kind 12: the update task is posted to the activity's main handler, so it runs on
                // that handler's thread after `onReceive` returns.
                activity.getMainHandler().post(ActivityUpdateTask(activity, 0))
                return
            }
            else -> {
                // Kinds not listed above, including 10, expect a MoreFragment. The coroutine
                // starts only while the fragment has a view, and it is tied to the view lifecycle
                // scope, so it is cancelled when the view is destroyed.
                val fragment = target as MoreFragment
                if (fragment.getView() != null) {
                    val viewLifecycleOwner = fragment.viewLifecycleOwner
                    @Suppress("UNCHECKED_CAST")
                    viewLifecycleOwner.lifecycleScope.launch(block = MoreFragmentResumeCoroutine(fragment, null) as suspend CoroutineScope.() -> Unit)
                    return
                }
                return
            }
        }
    }
}
