package app.ui.sheet

import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.controls.ControlsHelper
import app.devices4.PairedDeviceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Refreshes the banner depending on whether a device has been set up.
 */
class MaintenanceBannerRefresh(
    private val bannerManager: ControlsHelper,
    private val forceShow: Boolean,
    private val bannerContainer: CoordinatorLayout
) {
    suspend operator fun invoke() {
        // Check if user has completed device setup
        val hasDeviceSetup = PairedDeviceManager.getDeviceIds() != null

        // The container is a view, so the banner check runs on Main, while the device lookup above
        // stays on the caller's dispatcher.
        withContext(Dispatchers.Main) {
            bannerManager.checkAndUpdateBanner(bannerContainer, hasDeviceSetup, forceShow)
        }
    }
}
