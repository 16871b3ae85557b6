/*
 * Handles the result of an activity started from AddActivity, reacting according to kind. Kinds
 * other than 1 decode a pairing result and do nothing when pairing was cancelled, so the user
 * stays on AddActivity.
 */
package app.ui.add

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.valmerel.DeviceSettingsUtil
import com.garmin.android.apps.dive.ui.add.AddActivity
import com.garmin.android.apps.dive.ui.devicesetup.pairing.DevicePairingCategory
import com.garmin.android.apps.dive.ui.devicesetup.pairing.PairingResultReader

class AddActivityResultCallback(val activity: AddActivity,
                                val kind: Int): ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(activityResult: ActivityResult) {
        when (kind) {
            // For kind 0, an already paired device first opens the device list for that device,
            // while a newly paired one just closes AddActivity.
            0 -> {
                val result = PairingResultReader.readResult(activityResult.data)
                if (result != DevicePairingCategory.Result.Cancelled) {
                    when (result) {
                        DevicePairingCategory.Result.PairedNewDevice -> {
                            activity.finish()
                        }
                        is DevicePairingCategory.Result.AlreadyPaired -> {
                            DeviceSettingsUtil.launchDeviceList(activity, result.device)
                            activity.finish()
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            // Kind 1 closes AddActivity whatever the result was, including a cancel.
            1 -> {
                activity.finish()
            }
            else -> {
                // Other kinds close AddActivity after either a new or an existing pairing.
                val result = PairingResultReader.readResult(activityResult.data)
                if (result != DevicePairingCategory.Result.Cancelled) {
                    when (result) {
                        DevicePairingCategory.Result.PairedNewDevice -> activity.finish()
                        is DevicePairingCategory.Result.AlreadyPaired -> activity.finish()
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
        }
    }
}
