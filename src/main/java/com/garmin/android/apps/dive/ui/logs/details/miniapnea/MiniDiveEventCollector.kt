/*
 * Reacts to values from two flows, with kind choosing the handling: 0 handles dive-detail fetch
 * responses and 1 toggles the activity's Compose visibility from a Boolean. For a complete
 * response, an error not yet shown notifies the view model and closes the activity when there is
 * no result. A present detail is saved as a draft and set once per response, and the views are
 * refreshed on each emission that carries one.
 */
package com.garmin.android.apps.dive.ui.logs.details.miniapnea

import com.garmin.android.apps.dive.ui.logs.details.DiveDetailData
import kotlinx.coroutines.flow.FlowCollector
import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse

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
                        activity.diveDataViewModel.onFetchFailed()
                        // Only an error with no result logs and finishes; if a result came with
                        // the error, the screen stays and the detail below is still applied.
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
                        // The hasHandledResult flag lives on the response, so a re-emitted
                        // response does not save the draft again, while updateViews still runs
                        // every time.
                        if (!response.hasHandledResult) {
                            response.hasHandledResult = true
                            activity.editFenveTixViewModel.saveDraft(detail)
                            activity.editFenveTixViewModel.setDetail(detail)
                        }
                        activity.updateViews()
                    }
                }
            }
            // The value must be a Boolean, or the cast throws.
            1 -> activity.setComposeVisible(value as Boolean)
        }
    }
}
