package app.ui.lambda

import com.garmin.android.apps.dive.ui.common.pickers.PickerTabView
import com.google.android.material.tabs.TabLayout

/**
 * Listener for tab selection in picker views; reports 0 for the first tab and 1 otherwise
 */
class PickerTabSelectionListener(
    private val callback: (tabIndex: Int) -> Unit,
    private val tabView: PickerTabView
) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab or any tab other than mFirstTab reports 1. Reselection and unselection report
        // nothing.
        callback(if (tab != tabView.mFirstTab) 1 else 0)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }
}
