/*
 * Collects the dive detail server response for the container activity and reflects it in the UI. A
 * detail is passed to the gear tab fragment and the gear list view model, and then the tabs are
 * rebuilt. An error is shown once as a dialog, and the dialog depends on whether the error is an
 * HTTP 404. A completed response without an error either closes the activity or sets the title and
 * the tab strip state.
 */
package com.garmin.android.apps.dive.ui.logs.details

import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.getName
import com.garmin.android.apps.dive.ui.common.ButtonDialog
import com.garmin.android.apps.dive.ui.gear.list.AssociatedGearListFragment
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import app.dive.util3.ServerResponse
import views.setVisible

internal class FenveTixStateCollector(private val activity: FenveTixContainerActivity) :
    FlowCollector<ServerResponse<DiveDetailData>?> {
    override suspend fun emit(value: ServerResponse<DiveDetailData>?) {
        val diveDetail = value?.result?.diveDetail
        if (diveDetail != null) {
            val gearFragment by activity.gearTabLazy
            (gearFragment as AssociatedGearListFragment).mDetail = diveDetail
            val gearViewModel = activity.gearListViewModel
            gearViewModel.setSummaries(diveDetail.diveGears)
        }

        if (diveDetail != null) {
            activity.updateTabs()
        }

        val error = value?.error
        if (value != null && error != null) {
            // The flag is set before the dialog is built, so a later emission of the same response
            // object does not show it again.
            if (value.hasDisplayedError == false) {
                value.hasDisplayedError = true
                // A 404 gets the offline alert, whose single button runs handler 0. Any other
                // error gets the end-session dialog, with handlers 2 and 3.
                if (error is HttpException && error.code() == 404) {
                    ButtonDialog(activity)
                        .apply {
                            titleText = activity.getString(R.string.offline_alert_title)
                            messageText = activity.getString(R.string.offline_alert_body)
                            setFirstButtonDefault(
                                context.getString(R.string.offline_alert_back_button),
                                onClick = FenveTixActionHandler2(activity, 0)
                            )
                        }
                        .show()
                } else {
                    ButtonDialog(activity)
                        .apply {
                            titleText = activity.getString(R.string.dive_log_end_session)
                            setFirstButtonDefault(
                                activity.getString(R.string.dive_log_end_session_end_button),
                                onClick = FenveTixActionHandler2(activity, 2)
                            )
                            setSecondButtonDefault(
                                activity.getString(R.string.dive_dialog_cancel_button),
                                onClick = { FenveTixActionHandler2(activity, 3)(this) }
                            )
                        }
                        .show()
                }
            }
        } else if (value?.isComplete == true) {
            // A finished server fetch that produced no detail closes the screen. A present detail
            // or a non-server source goes on to the title and tab update instead.
            if (diveDetail == null && value.result?.fetchSource == DiveDataViewModel.FetchSource.Server) {
                activity.finish()
            } else {
                // The title falls back to the news feed item's dive type when the detail is
                // missing or has no type.
                activity.title =
                    diveDetail?.diveType?.getName(activity) ?: activity.newsFeedItem?.activity?.diveType?.getName(
                        activity
                    )
                // With one tab or none, the strip is hidden and swiping between pages is disabled.
                if (activity.getTabs()
                        .size > 1
                ) {
                    (activity.mBinding.first as TabLayout).setVisible(true)
                    (activity.mBinding.second as ViewPager2).isUserInputEnabled = true
                } else {
                    (activity.mBinding.first as TabLayout).setVisible(false)
                    (activity.mBinding.second as ViewPager2).isUserInputEnabled = false
                }
                activity.invalidateOptionsMenu()
            }
        }
    }
}
