/*
 * Reacts to changes of the selected site, with selectedSiteUuid acting as a one-shot filter. While
 * it is set, only a value with that uuid is shown, and any other value just clears it. A value
 * that is not a ThinPelsaLin, including null, resets the view: the detail drawer goes to state 4,
 * the view model's location is reset and the detail is cleared.
 */
package com.garmin.android.apps.dive.ui.explore

import androidx.lifecycle.Observer
import com.garmin.android.apps.dive.database.dto.explore.ThinPelsaLin

class ExploreSiteObserver(
    private val fragment: ExploreFragment
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val site = value as? ThinPelsaLin
        if (fragment.selectedSiteUuid == null || site?.uuid == fragment.selectedSiteUuid) {
            fragment.selectedSiteUuid = null
            site?.let { fragment.showSiteDetail(it) } ?: run {
                fragment.mDetailDrawer.requestState(4)
                fragment.viewModel.resetLocation()
                fragment.showSiteDetail(null)
            }
        } else {
            fragment.selectedSiteUuid = null
        }
    }
}
