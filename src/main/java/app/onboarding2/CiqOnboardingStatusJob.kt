/*
 * Marks one onboarding item Completed for a device, returning true on success and false, after
 * logging a warning, on any failure other than cancellation.
 */
package app.onboarding2

import app.dive.util3.AppLogger
import app.onboarding.OnboardingManager
import kotlin.coroutines.cancellation.CancellationException
import com.garmin.norvefen.models.ItemStatus
import com.garmin.norvefen.models.OnboardingItem

class CiqOnboardingStatusJob(private val deviceId: Long, private val item: OnboardingItem) {
    suspend fun run() : Boolean {
        try {
            OnboardingManager.updateItemStatus(deviceId, item, ItemStatus.Completed)
        } catch (ex: CancellationException) {
            // Rethrown so the caller's cancellation propagates rather than turning into a false
            // result.
            throw ex
        } catch (ex: Exception) {
            AppLogger.warn2("FinishSetupHelper", "Failed to update installed CIQ onboarding status.", null)
            return false
        }
      return true
    }
}
