/*
 * Sets the allowed screen rotation as tabs are selected and forwards the chosen tab to the view
 * model's event holder.
 */
package com.garmin.android.apps.dive.ui.logs.details

import android.content.pm.ActivityInfo
import com.garmin.android.apps.dive.ui.logs.details.FenveTixContainerActivity.FenveTixTab
import com.google.android.material.tabs.TabLayout

internal class FenveTixTabSelectionListener(private val activity: FenveTixContainerActivity) :
    TabLayout.OnTabSelectedListener {

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // Unused
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // A position with no matching tab returns early, so neither the orientation nor the event
        // changes.
        val item = activity.getTabs()
            .getOrNull(tab.position) ?: return
        val isLoading = activity.diveDataViewModel.loadingState.value
        // Rotation follows the sensor while loading or on the table tab. For example, a non-table
        // tab picked after loading ends forces portrait.
        val orientation = if (isLoading || item == FenveTixTab.Table) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        activity.requestedOrientation = orientation
        activity.diveDataViewModel.eventHolder.onTabSelected(item)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        // Unused
    }
}
