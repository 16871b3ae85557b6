/*
 * Turns a tab selection into a metric flag: selecting the unit view's metric tab reports true, any
 * other tab reports false, and reselecting or unselecting a tab reports nothing.
 */
package app.ui.lambda

import com.garmin.android.apps.dive.ui.common.pickers.UnitPickerTabView
import com.google.android.material.tabs.TabLayout

/**
 * Listener for unit tab selection in picker views
 */
class UnitTabSelectionListener(
    private val callback: (isMetric: Boolean) -> Unit,
    private val unitTabView: UnitPickerTabView
) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        callback(tab == unitTabView.mMetricTab)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }
}
