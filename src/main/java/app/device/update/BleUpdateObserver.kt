/*
 * Updates the device update screen from LiveData changes, and the mode given at construction picks
 * the behaviour. Mode 0 casts the value to UpdateData and shows it in the status view. Mode 1
 * ignores the value and redraws from the view model's progressLive. Any other mode treats the
 * value as a ServerResponse and shows a failure dialog the first time it carries an error.
 */
package app.device.update

import androidx.lifecycle.Observer
import app.dive.util3.ServerResponse
import app.util7.singletonListOf
import views.setVisible
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.ButtonDialog
import com.garmin.android.apps.dive.ui.profile.devices.software.BleUpdateActivity
import com.garmin.android.apps.dive.util.updates.UpdateManager

class BleUpdateObserver(
    val activity: BleUpdateActivity,
    val mode: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                // The cast is unchecked, so a null or a value of another type throws here.
                val data = value as UpdateManager.UpdateData
                val binding = activity.mBinding
                val displayName = activity.viewModel.device.displayName
                val partNumber = activity.viewModel.device.partNumber
                // The status view takes a list, so the single update is wrapped in a one-element
                // list.
                val updateList = singletonListOf(data)
                binding.softwareUpdateStatus.setUpdates(displayName, partNumber, updateList)
            }
            1 -> {
                val binding2 = activity.mBinding
                // This reads progressLive directly instead of using the delivered value, so the
                // view always reflects the view model's current progress.
                val progressValue = activity.viewModel.progressLive.value
                // A null progress value is drawn as SingletonPair.UNKNOWN.
                val progressState = progressValue ?: SingletonPair.UNKNOWN
                binding2.softwareUpdateStatus.setProgressState(progressState)
                // Compares the raw live value, so a null progress hides the manual button even
                // though the view shows SingletonPair.UNKNOWN.
                val visible = activity.viewModel.progressLive.value == SingletonPair.UNKNOWN
                binding2.tertiaryButton.setVisible(visible)
            }
            else -> {
                val serverResponse = value as ServerResponse<*>?
                if (serverResponse != null && serverResponse.error != null && !serverResponse.hasDisplayedError) {
                    // The flag is set before the dialog is shown, so a later delivery of the same
                    // response object does not open a second dialog.
                    serverResponse.hasDisplayedError = true
                    val dialog = ButtonDialog(activity)
                    dialog.titleText = activity.getString(R.string.title_failed_to_load)
                    dialog.messageText = activity.getString(R.string.msg_connect_and_try_again)
                    val okText = activity.getString(R.string.explore_flow_collector2_string_0c74)
                    // Confirming finishes the activity, while the second button only gets its
                    // default action.
                    dialog.setFirstButtonDefault(
                        okText,
                        onClick = { activity.finish() }
                    )
                    val cancelText = activity.getString(R.string.common_cancel_p08)
                    dialog.setSecondButtonDefault(cancelText)
                    dialog.show()
                }
            }
        }
    }
}
