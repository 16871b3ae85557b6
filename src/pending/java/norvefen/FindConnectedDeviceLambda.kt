/*
 * Refreshes the complete-later screen's device panel when a device-connected intent names the unit
 * that screen is showing. The unit ID extra is compared with the fragment's record, the matching
 * record is looked up among all readiness DAO entries, and it is then bound into deviceInfo.
 */
package norvefen

import android.content.Intent
import binding.FragmentOnboardingCompleteLaterBinding
import com.garmin.android.apps.dive.database.DiveDatabase
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.ui.home.onboarding.OnboardingCompleteLaterFragment
import app.dive.util.CommonUtils

class FindConnectedDeviceLambda(
    private val intent: Intent,
    private val fragment: OnboardingCompleteLaterFragment,
) {
    suspend fun run() {
        // A missing extra reads as -1, which matches only a record whose unitID is -1.
        intent.getLongExtra("EXTRA_DEVICE_CONNECTED_UNIT_ID", -1L).let { deviceId ->
            if (deviceId != (fragment.deviceRecord.value as DeviceRecord).unitID) return

            val db = DiveDatabase.getInstance()
            val allDevices = db.getReadinessDao().getAll()
            val connectedRecord = allDevices.find { it.unitID == deviceId } ?: return
            (fragment.requireBinding(null) as FragmentOnboardingCompleteLaterBinding).let { binding ->
                connectedRecord.also { CommonUtils.bindDeviceRecord(binding.deviceInfo, it) }
            }
        }
    }
}
