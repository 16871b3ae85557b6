/*
 * Reacts to LiveData changes on the software check screen according to mode. Mode 0 only refreshes
 * the view. Mode 1 refreshes the view and then handles a completed check response once: an error
 * gives a bottom banner, and an up-to-date result gives a dialog naming the device. Any other mode
 * reads the value as a connection flag and reruns the check when the device connects after a
 * failed check. The hasDisplayedError and hasHandledResult flags on the response keep each outcome
 * from being shown again.
 */
package app.device.update

import androidx.lifecycle.Observer
import app.dive.util3.ServerResponse
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.ButtonDialog
import com.garmin.android.apps.dive.ui.common.LoggedErrorException
import com.garmin.android.apps.dive.ui.profile.devices.software.SoftwareCheckActivity
import com.garmin.android.apps.dive.ui.profile.devices.software.SoftwareCheckViewModel.CheckResult
import app.valmerel.TankPodNameCache
import app.util.formatJoinedMessage

class SoftwareCheckObserver(
    val activity: SoftwareCheckActivity,
    val mode: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                activity.updateView()
            }
            1 -> {
                val serverResponse = value as ServerResponse<*>?
                activity.updateView()

                if (serverResponse != null && serverResponse.isComplete) {
                    val error = serverResponse.error
                    if (error != null && !serverResponse.hasDisplayedError) {
                        val exception = LoggedErrorException(activity, null)
                        BaseActivity.showBottomBanner(activity, exception)
                        serverResponse.hasDisplayedError = true
                    } else if (error == null && !serverResponse.hasHandledResult) {
                        val checkResult = serverResponse.result as? CheckResult
                        val result = CheckResult.UpToDate
                        if (checkResult == result) {
                            val checkedDevice = activity.viewModel.deviceRecordFlow.value
                            // If there is no device record, no dialog is shown, but the result is
                            // still marked as handled below.
                            if (checkedDevice != null) {
                                val cachedName = TankPodNameCache.findTankPodName(checkedDevice.unitID)
                                val deviceName = checkedDevice.displayName
                                val formatted = formatJoinedMessage(activity, checkedDevice.antId, cachedName)
                                // When formatJoinedMessage returns null, the message uses the bare
                                // display name.
                                val messageText = if (formatted != null) {
                                    activity.getString(R.string.detail_vb_appendable, deviceName, formatted)
                                } else {
                                    deviceName
                                }

                                val dialog = ButtonDialog(activity)
                                dialog.titleText = activity.getString(R.string.conditions_m2a4a)
                                dialog.messageText = activity.getString(R.string.title_hub_name_is_up_to_date_if, messageText)
                                val okText = activity.getString(R.string.ok)
                                dialog.setFirstButtonDefault(okText)
                                dialog.show()
                            }
                        }
                        // This flag is set for every error-free result, not only up-to-date ones,
                        // so a repeated delivery of this response does nothing.
                        serverResponse.hasHandledResult = true
                    }
                }
            }
            else -> {
                // The cast is unchecked, so a null value throws here.
                val isConnected = value as Boolean
                if (isConnected) {
                    val serverResponse = activity.viewModel.checkResultLive.value as ServerResponse<*>?
                    if (serverResponse?.error != null) {
                        activity.viewModel.checkForUpdate(false)
                    }
                }
            }
        }
    }
}
