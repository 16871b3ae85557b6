package app.devices

import android.content.Context
import app.onboarding2.FinishSetupHelper
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.norvefen.models.ItemStatus
import device.bluetooth.DeviceTransform

class OnboardingProgressTracker(context: Context, val device: DeviceRecord) : DeviceTransform(context) {

    var cachedNotStartedCount: Int? = null

    /**
     * A cached count is returned unless forceCacheClear is set. A failed fetch is cached as 0, so
     * it also reads as "nothing left" until the cache is forced clear.
     */
    suspend fun countNotStartedItems(forceCacheClear: Boolean): Int {
        cachedNotStartedCount?.let {
            if (!forceCacheClear) {
                return it
            }
        }

        val count = try {
            val items = FinishSetupHelper.finishSetupForDevices(device.unitID).value
            items.count { it.status == ItemStatus.NotStarted }
        } catch (ex: Exception) {
            // Any failure counts as no pending items instead of propagating.
            0
        }
        cachedNotStartedCount = count
        return count
    }

    suspend fun hasNoNotStartedItems() = countNotStartedItems(false) == 0
}
