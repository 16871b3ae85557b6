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
 * Shared receiver: kind selects the branch and fixes the type target must have, otherwise a cast
 * throws ClassCastException.
 */
class AppBroadcastReceiver(var target: Any?, val kind: Int) : BroadcastReceiver() {

    constructor(kind: Int) : this(null, kind)

    companion object {
        const val DEFAULT_KIND = 0
    }

    // Turns off auto reconnect and ends the current connection once the system bond is gone.
    fun handleBondingLost() {
        val conn = target as BleConnection
        conn.logger.trace("notifySystemBondingLost: auto reconnect disabled")
        (target as BleConnection).logger.trace("setAutoReconnect: {}", false)
        (target as BleConnection).autoReconnect.set(false)
        val b4 = target as BleConnection
        val j: SingleShotConnection?
        synchronized(b4.lock) {
            j = b4.connection
        }
        if (j != null) {
            b4.logger.trace("notifySystemBondingLost: terminating connection")
            j.disconnect()
            (target as BleConnection).notifyDeviceConnectFailed(12)
        }
    }

    override fun onReceive(context: Context?, intent: Intent) {
        when (kind) {
            0 -> {
                val j = (target as MapWithButtonsView).mMapView
                (j as BaseMapView).refresh()
                return
            }
            1 -> {
                // The MAC comes from the device profile extra if it is present, otherwise from the
                // plain MAC string extra.
                val parcelableExtra = intent.getParcelableExtra<DeviceProfile>("com.garmin.android.lib.connectdevicesync.EXTRA_SYNC_DEVICE_PROFILE")
                val macAddress = if (parcelableExtra != null) {
                    parcelableExtra.macAddress
                } else {
                    intent.getStringExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS")
                }
                // The comparison ignores case; broadcasts without a MAC or for another device are
                // dropped.
                if (macAddress != null && macAddress.equals(((target as FullSyncStrategy).macAddress), true)) {
                    (target as FullSyncStrategy).executeTask(DispatchRunnable(1, this, false, intent))
                    return
                }
                return
            }
            2 -> {
                // A missing unit ID extra reads as -1L.
                val j2 = intent.getLongExtra("EXTRA_DEVICE_CONNECTED_UNIT_ID", -1L)
                val b1 = target as DeviceSettingsTransform
                // Only this device's broadcasts count, and a null deviceState skips the visibility
                // update.
                if (j2 == b1.device.unitID) {
                    val l1 = b1.deviceState
                    if (l1 != null) {
                        val a1 = DiveGdiProxy.appContext
                        l1.updateVisibility(DiveGdiProxy.isDeviceHandshakeCompleted(b1.device.macAddress))
                        return
                    }
                }
                return
            }
            3 -> {
                val b1 = target as SettingsBaseActivity?
                if (b1 != null && context != null) {
                    b1.hasInternet = com.bumptech.glide.isNetworkConnected(context)
                    return
                }
                return
            }
            4 -> {
                // Only the first locale in the list is forwarded; a null at any step drops the
                // update.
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
                val b1 = target as ForegroundTracker
                // compareAndSet lets only the first broadcast after a resume notify; later ones
                // see false until resumed is set to true again.
                if (b1.resumed.compareAndSet(true, false)) {
                    b1.notifyForeground()
                    return
                }
                return
            }
            6 -> {
                val j3 = intent.getLongExtra("EXTRA_SYNC_UNIT_ID", -1L)
                val b1 = target as BleUpdateViewModel
                if (j3 == b1.device.unitID) {
                    val action = intent.action
                    if (action != null) {
                        // Only these three actions are handled; others are ignored even for a
                        // matching unit.
                        when (action) {
                            "ACTION_SYNC_COMPLETE" -> {
                                val deviceSyncManager = DeviceSyncManager
                                // A missing software-update flag reads as false.
                                b1.handleUpdateResult(intent.getBooleanExtra("EXTRA_IS_SOFTWARE_UPDATE", false), DeviceSyncManager.extractSyncResult(intent))
                                return
                            }
                            "ACTION_SYNC_STARTED" -> {
                                b1.resetProgress()
                                return
                            }
                            "ACTION_SYNC_PROGRESS_CHANGED" -> {
                                val deviceSyncManager2 = DeviceSyncManager
                                // A missing percentage reads as 0.
                                b1.setProgress(intent.getBooleanExtra("EXTRA_IS_SOFTWARE_UPDATE", false), intent.getFloatExtra("EXTRA_SYNC_PERCENT_COMPLETED", 0.0f))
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
                    val b5 = target as Triple<*, *, *>
                    // 12 and 10 are BluetoothAdapter.STATE_ON and STATE_OFF; transitional states
                    // leave the switch untouched.
                    val state = (b5.third as BluetoothAdapter).getState()
                    val h2 = b5.second as SwitchingLambda
                    if (state == 12) {
                        h2.invoke(true)
                        return
                    } else if ((b5.third as BluetoothAdapter).getState() == 10) {
                        h2.invoke(false)
                        return
                    } else {
                        return
                    }
                }
                return
            }
            8 -> {
                val b1 = target as com.garmin.androiddynamicsettings.app.presentationlayer.SettingsBaseActivity?
                if (b1 != null && context != null) {
                    // "connectivity" is Context.CONNECTIVITY_SERVICE.
                    val connectivityManager = context.getSystemService("connectivity") as ConnectivityManager
                    val activeNetwork = connectivityManager.activeNetwork
                    val networkCapabilities = if (activeNetwork != null) {
                        connectivityManager.getNetworkCapabilities(activeNetwork)
                    } else {
                        null
                    }
                    // Internet counts only over cellular (0), Wi-Fi (1) or VPN (4) transports; no
                    // active network means offline.
                    b1.hasInternet = (networkCapabilities != null && (networkCapabilities.hasTransport(0) || networkCapabilities.hasTransport(1) || networkCapabilities.hasTransport(4)))
                    if (!b1.hasInternet) {
                        // -1 is Snackbar.LENGTH_SHORT. The snackbar is stored so a later online
                        // broadcast can dismiss it.
                        b1.snackbar = Snackbar.make(b1.findViewById<View>(R.id.nested_scroll_view), b1.getString(R.string.no_connection_exporting), -1)
                        b1.snackbar?.setBackgroundTint(ContextCompat.getColor(b1, R.color.red))
                        b1.snackbar?.setTextColor(ContextCompat.getColor(b1, R.color.white))
                        b1.snackbar?.show()
                        return
                    }
                    b1.snackbar?.dismiss()
                    return
                }
                return
            }
            9 -> {
                ((target as DiveChartView).binding.smoothingSwitch as SwitchCompat).isChecked = DiveUtils.isVelocitySmoothingEnabled()
                return
            }
            11 -> {
                val action2 = intent.action
                val conn3 = target as BleConnection
                conn3.logger.trace("mDeviceConnectionBroadcastReceiver: {}", action2)
                val parcelableExtra2 = intent.getParcelableExtra<BluetoothDevice>("android.bluetooth.device.extra.DEVICE")
                // Events for other devices or with no device extra are ignored; the addresses must
                // match exactly, case included.
                if (parcelableExtra2 != null && conn3.macAddress == parcelableExtra2.address) {
                    if (action2 == "android.bluetooth.device.action.ACL_CONNECTED") {
                        conn3.logger.trace("handleConnectionStateChanged")
                        val j5: SingleShotConnection?
                        synchronized(conn3.lock) {
                            j5 = conn3.connection
                        }
                        if (j5 != null) {
                            val t_ = ConnectionState.SCANNING
                            val p_ = ConnectFailureReason.MANUAL_SCAN_TERMINATION
                            // On ACL connect, the connection's handler gets message 1002 with the
                            // SCANNING ordinal as arg1 and MANUAL_SCAN_TERMINATION as obj.
                            val k3 = j5.handler
                            k3.sendMessage(k3.obtainMessage(1002, t_.ordinal, 0, p_))
                            return
                        }
                        return
                    }
                    if (action2 == "android.bluetooth.device.action.BOND_STATE_CHANGED") {
                        val extras = intent.extras
                        if (extras != null) {
                            // Missing states read as -1 and are logged as unknown.
                            val i1 = extras.getInt("android.bluetooth.device.extra.BOND_STATE", -1)
                            val i2 = extras.getInt("android.bluetooth.device.extra.PREVIOUS_BOND_STATE", -1)
                            val b32 = conn3.logger
                            val s: String
                            when (i2) {
                                10 -> { s = "BOND_NONE" }
                                11 -> { s = "BOND_BONDING" }
                                12 -> { s = "BOND_BONDED" }
                                else -> { s = "unknown bond state [$i2]" }
                            }
                            val s2: String
                            when (i1) {
                                10 -> { s2 = "BOND_NONE" }
                                11 -> { s2 = "BOND_BONDING" }
                                12 -> { s2 = "BOND_BONDED" }
                                else -> { s2 = "unknown bond state [$i1]" }
                            }
                            b32.trace("handleBondStateChanged: {} -> {}", s, s2)
                            // Only a BOND_BONDED to BOND_NONE transition counts as losing the
                            // bond; other transitions are only logged.
                            if (i2 == 12 && i1 == 10) {
                                handleBondingLost()
                                return
                            }
                            return
                        }
                        return
                    } else {
                        if (action2 == "android.bluetooth.device.action.KEY_MISSING") {
                            conn3.logger.trace("handleKeyMissing")
                            handleBondingLost()
                            return
                        }
                        if (action2 == "android.bluetooth.device.action.ENCRYPTION_CHANGE") {
                            val extras2 = intent.extras
                            if (extras2 != null) {
                                // Encryption turning off, or a missing flag, is treated as a lost
                                // bond.
                                val z2 = extras2.getBoolean("android.bluetooth.device.extra.ENCRYPTION_ENABLED", false)
                                conn3.logger.trace("handleEncryptionChange\n{}", extras2)
                                if (!z2) {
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
                val o = AbstractBaseActivity.NO_FLAGS
                val b6 = target as AbstractBaseActivity
                // The update is posted to the activity's main handler, not run on the receiver
                // call.
                b6.getMainHandler().post(ActivityUpdateTask(b6, 0))
                return
            }
            else -> {
                val b0 = target as MoreFragment
                // viewLifecycleOwner throws when the fragment has no view, so the view is checked
                // first.
                if (b0.getView() != null) {
                    val viewLifecycleOwner = b0.viewLifecycleOwner
                    @Suppress("UNCHECKED_CAST")
                    viewLifecycleOwner.lifecycleScope.launch(block = MoreFragmentResumeCoroutine(b0, null) as suspend CoroutineScope.() -> Unit)
                    return
                }
                return
            }
        }
    }
}
