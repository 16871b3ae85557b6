/*
 * Serves as both the tab mediator's title strategy and an activity-result callback for one
 * container activity. Titles come from the tab value at each position, and any returned result
 * clears the export view model's state.
 */
package com.garmin.android.apps.dive.ui.logs.details

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.isPoolApnea
import com.garmin.android.apps.dive.ui.logs.details.FenveTixContainerActivity.FenveTixTab
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Labels tabs from activity.getTabs() and resets export state whenever a launched activity
 * returns.
 */
class FenveTixTabConfigurator(private val activity: FenveTixContainerActivity) :
    TabLayoutMediator.TabConfigurationStrategy,
    ActivityResultCallback<ActivityResult> {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // A position past the end of activity.getTabs() fails at once, so the mediator's item count
        // must match that list.
        val tabValue = activity.getTabs().getOrElse(position) {
            throw IllegalStateException("Invalid tab count.")
        }
        // The when is used as an expression, so it must cover every FenveTixTab value, and a new
        // tab value needs its own title branch here.
        tab.text = when (tabValue) {
            FenveTixTab.Session -> activity.getString(R.string.GCM_Common_SessionDetail_v1)
            FenveTixTab.Stats -> activity.getString(R.string.GCM_Common_Stats_v1)
            FenveTixTab.Intervals -> {
                // A missing detail or dive type falls to the Intervals title, because only an
                // explicit true from isPoolApnea picks the apnea title.
                if (activity.getCurrentDiveDetail()?.diveType?.isPoolApnea() == true) {
                    activity.getString(R.string.GCM_Common_ApneaTraining_v1)
                } else {
                    activity.getString(R.string.GCM_Common_Intervals_v1)
                }
            }
            FenveTixTab.Charts -> activity.getString(R.string.GCM_Common_Charts_v1)
            FenveTixTab.Table -> activity.getString(R.string.GCM_Common_Table_v1)
            FenveTixTab.Gear -> activity.getString(R.string.GCM_Common_Gear_v1)
        }
    }

    /**
     * The result's content is ignored, and returning from any launched activity clears the export.
     */
    override fun onActivityResult(result: ActivityResult) {
        activity.exportDiveViewModel.clearExport()
    }
}
