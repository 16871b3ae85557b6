package com.garmin.android.apps.dive.ui.logs.details.miniapnea

import com.garmin.android.apps.dive.ui.logs.details.DiveDetailData
import com.garmin.android.apps.dive.ui.logs.details.DiveShareHelper
import app.devices.DeviceEventReceiver
import app.dialog3.ReusableAlertDialogConfig
import kotlinx.coroutines.flow.FlowCollector
import app.support2.TaggedHolder
import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse
import java.io.File

class MiniDiveEventCollector(
    private val activity: MiniFenveTixActivity,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val response = value as ServerResponse<*>?
                if (response?.isComplete == true) {
                    val result = response.result
                    val error = response.error
                    if (error != null && !response.hasDisplayedError) {
                        activity.diveDataViewModel.onLoadError()
                        // The activity closes only when the load failed with no result at all. If
                        // a result came with the error, it is still shown below.
                        if (result == null) {
                            AppLogger.warn2(
                                "MiniFenveTixActivity",
                                "Failed to fetch dive detail: " + error.message,
                                null,
                            )
                            activity.finish()
                        }
                    }
                    val detail = (result as DiveDetailData?)?.diveDetail
                    if (detail != null) {
                        // hasHandledResult stops a re-emitted response from loading the detail
                        // into the view model twice. The views are still refreshed every time.
                        if (!response.hasHandledResult) {
                            response.hasHandledResult = true
                            activity.editFenveTixViewModel.saveDraft(detail)
                            activity.editFenveTixViewModel.setDetail(detail)
                        }
                        activity.updateViews()
                    }
                }
            }
            1 -> activity.setComposeVisible(value as Boolean)
            else -> {
                val response = value as ServerResponse<*>?
                val file = response?.result as File?
                if (response != null && file != null && !response.hasHandledResult) {
                    // The response is marked handled before launch, so a re-emitted response does
                    // not open the share sheet again.
                    response.hasHandledResult = true
                    // An existing receiver is reused. register still runs on every share.
                    val deviceEventReceiver = activity.subscription ?: DeviceEventReceiver()
                    deviceEventReceiver.register(activity)
                    activity.subscription = deviceEventReceiver
                    activity.intervalSheetLauncher.launch(
                        DiveShareHelper.Companion.createShareIntent(
                            context = activity,
                            logFile = file,
                        ),
                    )
                } else if (response?.error != null && !response.hasDisplayedError) {
                    // The dialog is shown only for an error that has not been displayed yet and
                    // only when no file was handled.
                    val onResult = ErrorDialogCallback(response, activity, 1)
                    val message = activity.getString(2131955616)
                    val positiveLabel = activity.getString(2131952172)
                    val negativeLabel = activity.getString(2131953454)
                    val config = ReusableAlertDialogConfig(null, message, false, positiveLabel, negativeLabel)
                    TaggedHolder(3, config, onResult).show(activity)
                }
            }
        }
    }
}
