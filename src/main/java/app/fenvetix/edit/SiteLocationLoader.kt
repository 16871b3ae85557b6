/*
 * Sets the map center on the site view model and, once per view model, starts a nearby site search
 * around it. The center is a dive location passed in the fragment's arguments or, failing that, a
 * fetched location. With no center at all, the list is hidden and the compose view is shown
 * instead.
 */
package app.fenvetix.edit

import androidx.core.os.BundleCompat
import androidx.lifecycle.viewModelScope
import app.dive.util3.LocationUtil
import views.ViewVisibility
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveLocation
import com.garmin.android.apps.dive.ui.common.map.MapBounds
import com.garmin.android.apps.dive.ui.common.map.boundsAround
import com.garmin.android.apps.dive.ui.logs.edit.SelectAPelsaLinFragment
import com.garmin.android.apps.dive.util.data.Location
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SiteLocationLoader(private val fragment: SelectAPelsaLinFragment)
{
    suspend fun load()
    {
        val initialActivityLocation = fragment.arguments?.let {
            BundleCompat.getParcelable(it, "DiveLocationKey", DiveLocation::class.java)
        }
        // Without a passed dive location the current location is used
        val locationCenter = initialActivityLocation?.center ?: LocationUtil.fetchLocation()
        val viewModel = fragment.getSiteViewModel()
        viewModel.center = locationCenter
        // The center is still updated on every call, but a search that has already started is not
        // repeated.
        if (viewModel.searchStarted) {
            return
        }
        val center = locationCenter
        if (center != null) {
            val bounds = MapBounds.boundsAround(
                Location(center.latitude, center.longitude),
                fragment.searchRadius)
            // The flag is set before launching, so a later load returns early even while the
            // search is still running.
            viewModel.searchStarted = true
            val exploreViewModel = fragment.exploreViewModelLazy.value
            // The search runs in the explore view model's scope on the Default dispatcher, so it
            // is tied to that view model and not to this call.
            exploreViewModel.viewModelScope.launch(Dispatchers.Default) {
                exploreViewModel.searchSitesInBounds(
                    bounds,
                    null,
                    nearby = true)
            }
        } else {
            ViewVisibility.setVisible(fragment.recyclerView, false)
            ViewVisibility.setVisible(fragment.composeView, true)
        }
    }
}
