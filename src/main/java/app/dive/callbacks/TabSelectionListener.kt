/*
 * Handles tab selection on the dive logs screen by comparing the tab's position with the indexes
 * of the map and list fragments in tabFragments. Selecting the map tab can reapply the current
 * filter, logs the choice and hides the keyboard if the list's search field has focus. Selecting
 * the list tab only logs; unselect and reselect do nothing.
 */
package app.dive.callbacks

import databinding.DiveLogListBinding
import app.device.state.LoadingSentinel
import app.dive.util3.AppLogger
import com.garmin.android.apps.dive.ui.divelogs.DiveLogsFragment
import com.google.android.material.tabs.TabLayout

class TabSelectionListener(
    private val fragment: DiveLogsFragment
) : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // The map tab is refiltered only once loading is done. While the pager state is LoadingSentinel,
        // no filter is applied.
        if (tab != null && fragment.tabFragments.indexOf(fragment.mapFragment) == tab.position) {
            val viewModel = fragment.mViewModel
            val value = viewModel.pager.stateFlow.value
            if (value != LoadingSentinel) {
                fragment.applyFilter(fragment.mViewModel.currentFilter())
            }
        }
        // indexOf returns -1 for a fragment absent from tabFragments, so that branch then never
        // matches a real tab position.
        if (tab != null && fragment.tabFragments.indexOf(fragment.mapFragment) == tab.position) {
            AppLogger.info2("DiveLogsFragment", "Selected Map Tab")
            (fragment.listFragment.bindingHolder.binding as DiveLogListBinding?)?.let { binding ->
                if (binding.searchField.hasFocus()) {
                    binding.searchField.hideKeyboard()
                }
            }
        }
        else if (tab != null && fragment.tabFragments.indexOf(fragment.listFragment) == tab.position) {
            AppLogger.info2("DiveLogsFragment", "Selected List Tab")
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

    override fun onTabReselected(tab: TabLayout.Tab?) = Unit
}
