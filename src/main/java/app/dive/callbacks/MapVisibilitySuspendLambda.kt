package app.dive.callbacks

import app.binding.FenveTixListMapBinding
import banner.MapBannerState
import com.garmin.android.apps.dive.ui.divelogs.FenveTixListMapFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import views.ViewVisibility

/**
 * Keeps observing [MapBannerState.enabled] when the check succeeds; otherwise hides the map sheet.
 */
internal suspend fun updateMapVisibility(fragment: FenveTixListMapFragment) {
    // The check runs on the default dispatcher, keeping the main thread free. Its result decides
    // whether the map sheet stays.
    val switchedByFlag: Boolean = withContext(Dispatchers.Default) {
        flagWaitSuspendLambda()
    }
    if (switchedByFlag) {
        MapBannerState.enabled.collect(FenveTixMapObserver(fragment, 1))
    } else {
        val binding = fragment.bindingHolder.binding as FenveTixListMapBinding?
        // The binding is null once the view is gone, and then there is no sheet to hide.
        if (binding != null) {
            ViewVisibility.setVisible(binding.mapWithButtonsView, false)
        }
    }
}

/**
 * Shows the map sheet while map banners are enabled and hides it otherwise; nothing happens once
 * the view is gone.
 */
internal fun onMapBannerStateChanged(fragment: FenveTixListMapFragment, enabled: Boolean) {
    val binding = fragment.bindingHolder.binding as FenveTixListMapBinding? ?: return
    ViewVisibility.setVisible(binding.mapWithButtonsView, enabled)
}
