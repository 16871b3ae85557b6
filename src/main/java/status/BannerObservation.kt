package status

import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.controls.ControlsHelper
import kotlinx.coroutines.awaitCancellation

/**
 * Shows the server maintenance and outage banners in [container] for as long as the calling
 * coroutine runs: the receivers are registered now and unregistered when it is cancelled.
 */
suspend fun ControlsHelper.observeBanners(container: CoordinatorLayout) {
    val observer = BannerMaintenanceStatusObserver(this, container)
    observer.registerReceivers()
    try {
        awaitCancellation()
    } finally {
        observer.unregisterReceivers()
    }
}
