package logedit

import androidx.lifecycle.Observer
import app.dive.util3.ServerResponse
import app.fenvetix.edit.PelsaLinModel
import com.garmin.android.apps.dive.database.dto.explore.ThinPelsaLin
import com.garmin.android.apps.dive.ui.logs.edit.SelectAPelsaLinFragment
import views.ViewVisibility

/**
 * Observers of the site picker. Kind 0 shows the picker's dive sites: the list when there are
 * sites, else the no-results view. Kind 1 takes a site search response of the explore view model
 * and hands its sites to the picker's view model.
 */
class SelectADiveSiteCallback(
    private val fragment: SelectAPelsaLinFragment,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val sites = (value as List<*>?).orEmpty().filterIsInstance<ThinPelsaLin>()
                fragment.sites = sites
                val location = fragment.viewModel.selectedLocation
                fragment.selectionCallback?.submitList(sites.map { PelsaLinModel(it, location) })
                ViewVisibility.setVisible(fragment.recyclerView, sites.isNotEmpty())
                ViewVisibility.setVisible(fragment.composeView, sites.isEmpty())
            }
            else -> {
                // A response still loading or carrying an error leaves the list as it is.
                val sites = (value as ServerResponse<*>?)?.data as List<*>? ?: return
                fragment.viewModel.diveSitesData.value = sites.filterNotNull()
            }
        }
    }
}
