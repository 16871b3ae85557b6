/*
 * Runs a find-my-device request for one DeviceRecord from a settings screen and reports progress
 * through a ResultCallback. A click first reports IN_PROGRESS, then takes one of three paths: with
 * no completed handshake it resets the status to DEFAULT and shows a dialog; with no
 * VelnoZaHandler capability it launches SettingsDeviceReset on its own scope; otherwise it runs a
 * VelnoZaCoroutine on the handler's scope with a FindMyDeviceStatusListener. unregisterForUpdates
 * cancels only the transform's own scope.
 */
package app.devices

import android.content.Context
import com.garmin.android.apps.dive.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.cancel
import app.accessibility.isResumed
import app.callback.ResultCallback
import app.device.GdiClient
import app.devicesync.DeviceSyncHandler2
import app.dive.util3.AppLogger
import app.dive.util3.CoroutineScopeFactory
import app.galmerel.DiveGdiProxy
import app.gear.list.DiveHelper
import app.ui.actionbar.DeviceActionStatus
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment
import actions.SettingActionHandler
import device.bluetooth.DeviceTransform
import velnoza.VelnoZaCoroutine
import velnoza.VelnoZaHandler
class FindMyDeviceTransform(context: Context, val mDeviceRecord: DeviceRecord) :
    DeviceTransform(context), SettingActionHandler {

    //region DATA
    val deviceName: String = mDeviceRecord.displayName
    /**
     * A SupervisorJob keeps one failed child from cancelling its siblings; the whole scope is
     * cancelled in unregisterForUpdates.
     */
    val coroutineScope = CoroutineScopeFactory.create(kotlinx.coroutines.SupervisorJob())
    var statusListener: ResultCallback? = null
    //endregion

    fun onFindMyDeviceClicked(fragment: SettingsDeviceFragment, statusListener: ResultCallback) {
        AppLogger.debug2(TAG, "FindMyDevice clicked.")
        // Each click replaces any callback stored by an earlier click.
        this.statusListener = statusListener

        statusListener.onResult(DeviceActionStatus.IN_PROGRESS)

        // The handshake check comes before any capability lookup, so an unconnected device never
        // reaches the handler.
        if (!DiveGdiProxy.isDeviceHandshakeCompleted(mDeviceRecord.macAddress)) {
            AppLogger.debug2(TAG, "viewClicked: device is not connected, can not request find my device...")
            this.statusListener?.onResult(DeviceActionStatus.DEFAULT)
            showNotConnectedDialog(fragment)
        } else {
            AppLogger.debug2(TAG, "sendFindMyDeviceRequest: sending find my device request for $deviceName.")
            val handler = GdiClient.getInstance().getCapability(mDeviceRecord.macAddress, VelnoZaHandler::class.java)
            if (handler == null) {
                AppLogger.warn2(TAG, "sendFindMyDeviceRequest: device not connected", null)
                @Suppress("UNCHECKED_CAST")
                coroutineScope.launch(block = SettingsDeviceReset(this, fragment, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
            } else {
                val statusCallback = FindMyDeviceStatusListener(this, fragment)
                handler.coroutineScope.let {
                    // The request runs on the handler's scope rather than on coroutineScope.
                    it.launch { VelnoZaCoroutine(handler, statusCallback).run() }
                    it
                }
            }
        }
    }

    fun showNotConnectedDialog(controller: SettingsDeviceFragment) {
        // The handshake is checked again when the dialog is built: a connected device gets the
        // connected message with the product name, otherwise the generic not-connected text is
        // used.
        val isConnected = DiveGdiProxy.isDeviceHandshakeCompleted(mDeviceRecord.macAddress)
        val product = mDeviceRecord.displayName
        val dialogString = if (isConnected) {
            context.getString(R.string.find_my_device_connected_message, product)
        } else context.getString(R.string.devices_not_connected)
        val confirmText = context.getString(R.string.home_onboarding_not_now)
        controller.activity?.let { fragmentActivity ->
            if (fragmentActivity.isResumed) {
                DiveHelper.showConfirmDialog(
                    controller.requireContext(),
                    null, dialogString, Pair(confirmText, {}), null, 1010
                ).show()
            }
        }
    }

    /**
     * Once cancelled, the scope starts no new coroutines; a fresh placeholder object is returned.
     */
    override fun unregisterForUpdates(): Any {
        AppLogger.debug2(TAG, "Unregister for find my device.")
        coroutineScope.cancel(null)
        return Any()
    }


    companion object {

        //region CONSTS
        private val TAG: String = "RTSFindMyDeviceTransform"
        //endregion
    }
}
