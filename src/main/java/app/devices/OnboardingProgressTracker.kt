package app.devices

import android.content.Context
import kotlin.coroutines.cancellation.CancellationException
import app.onboarding2.FinishSetupHelper
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.norvefen.models.ItemStatus
import device.bluetooth.DeviceTransform

class OnboardingProgressTracker(context: Context, val device: DeviceRecord) : DeviceTransform(context) {

    var cachedNotStartedCount: Int? = null

    /**
     * A cached count is returned unless forceCacheClear is set. A failed fetch returns 0 for that
     * call only and is not cached, so the next call fetches again.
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
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            // Any failure counts as no pending items for this call, without being cached.
            return 0
        }
        cachedNotStartedCount = count
        return count
    }

    suspend fun hasNoNotStartedItems() = countNotStartedItems(false) == 0
}
