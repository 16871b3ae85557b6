/*
 * Handles values emitted to FenveTixContainerActivity, and branch decides how each value is read.
 * Branch 0 reads a Boolean and uses it for compose visibility. Branches 1 and 2 and the else
 * branch read a nullable ServerResponse and use its hasDisplayedError and hasHandledResult flags,
 * so an error or result that is emitted again gets no second banner, navigation or share. Branch 1
 * shows a banner on error or goes back on success, branch 2 only shows errors, and the else branch
 * shares a returned File or shows an alert on error.
 */
package com.garmin.android.apps.dive.ui.logs.details

import app.devices.DeviceEventReceiver
import app.dialog3.ReusableAlertDialogConfig
import app.dive.util3.ServerResponse
import app.support2.TaggedHolder
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.LoggedErrorException
import explore.drawer.compose.DispatchingCallback
import kotlinx.coroutines.flow.FlowCollector
import java.io.File

internal class FenveTixEventCollector(
    private val activity: FenveTixContainerActivity,
    private val branch: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (branch) {
            0 -> {
                // A value that is not a Boolean throws ClassCastException here.
                val composeVisible = value as Boolean
                activity.setComposeVisible(composeVisible)
            }
            1 -> {
                val response = value as ServerResponse<*>?
                if (response != null) {
                    val error = response.error
                    // The flag is set before the banner is shown, so the same response shows its
                    // error only once.
                    if (error != null && !response.hasDisplayedError) {
                        response.hasDisplayedError = true
                        BaseActivity.showBottomBanner(
                            activity,
                            LoggedErrorException(
                                activity,
                                null
                            )
                        )

                    } else if (error == null && !response.hasHandledResult) {
                        // A success triggers back navigation only once for each response. A
                        // response that is emitted again with hasHandledResult already set does
                        // nothing.
                        response.hasHandledResult = true
                        activity.onBackPressed()
                    }
                }
            }
            2 -> {
                val response = value as ServerResponse<*>?
                if (response != null && response.error != null && !response.hasDisplayedError) {
                    BaseActivity.showBottomBanner(
                        activity,
                        LoggedErrorException(
                            activity,
                            null
                        )
                    )
                    // Unlike branch 1, this branch sets the flag after the banner is shown.
                    response.hasDisplayedError = true
                }
            }
            else -> {
                val response = value as ServerResponse<*>?
                val result = response?.result as File?
                if (response != null && result != null && !response.hasHandledResult) {
                    response.hasHandledResult = true
                    // Reuses the receiver already stored in activity.disposable when there is one,
                    // and otherwise creates a DeviceEventReceiver. Either way it is registered and
                    // stored back on the activity.
                    val disposable = activity.disposable ?: DeviceEventReceiver()

                    disposable.register(activity)
                    activity.disposable = disposable

                    val shareIntent = DiveShareHelper.createShareIntent(activity, result)
                    // The share intent is built from the returned File and started through
                    // editResultLauncher.
                    activity.editResultLauncher.launch(shareIntent)
                } else if (response != null && response.error != null && !response.hasDisplayedError) {
                    val diveTitle = activity.getString(R.string.shared_permission_title)
                    val diveSubtitle = activity.getString(R.string.privacy_save_result_collector_res)
                    val diveSource = activity.getString(R.string.settings_cancel)

                    // Runs only when there is no File to share, the response has an error, and
                    // that error has not been shown yet. The alert's callback passes its argument
                    // on to a DispatchingCallback built with this response and the activity.
                    TaggedHolder(
                        3,
                        ReusableAlertDialogConfig(
                            null,
                            diveTitle,
                            false,
                            diveSubtitle,
                            diveSource
                        ),
                        { DispatchingCallback(27, response, activity)(it) }
                    ).showAlert(activity)
                }
            }
        }
    }
}
