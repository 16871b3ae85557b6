package app.ui.sheet

import androidx.coordinatorlayout.widget.CoordinatorLayout
import certifications.ui.SwitchCollector
import app.controls.ControlsHelper
import updates.BannerUpdates

/**
 * Forwards banner updates to the banner manager for as long as the calling scope is active.
 */
class BannerUpdatesCollection(
    private val bannerManager: ControlsHelper,
    private val bannerContainer: CoordinatorLayout
) {
    /**
     * Suspends until the calling scope is cancelled, so launch it in a scope that ends with the
     * banner container.
     */
    suspend operator fun invoke() {
        // The updates are a state flow, so collecting never completes normally
        BannerUpdates.updates.collect(SwitchCollector(11, bannerManager, bannerContainer))
    }
}
