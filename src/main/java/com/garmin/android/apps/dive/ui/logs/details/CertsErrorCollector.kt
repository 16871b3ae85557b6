/*
 * Reacts to server responses for the certification picker according to mode. With a nonzero mode,
 * any error shows the retry alert in alert mode 1. With mode 0, a completed response with an error
 * shows the alert in alert mode 0 once per response. A completed response without an error
 * finishes the activity with its selection.
 */
package com.garmin.android.apps.dive.ui.logs.details

import app.dialog3.ReusableAlertDialogConfig
import com.garmin.android.apps.dive.R
import app.support2.TaggedHolder
import kotlinx.coroutines.flow.FlowCollector
import app.dive.util3.ServerResponse

internal class CertsErrorCollector(
    private val activity: SelectCertsActivity,
    private val mode: Int
) : FlowCollector<ServerResponse<*>?> {

    override suspend fun emit(result: ServerResponse<*>?) {
        // Errors here are shown each time they arrive, whether or not the response is complete.
        if (mode != 0){
            if (result?.error != null) {
                showErrorAlert(1)
            }
        } else if (
            (result == null || result.isComplete) &&
            result?.error != null
        ) {
            // The flag is stored on the response, so emitting the same response object again does
            // not reopen the dialog.
            if (!result.hasDisplayedError) {
                result.hasDisplayedError = true
                showErrorAlert(0)
            }
        } else if (result != null && result.isComplete) {
            activity.finishWithSelection()
        }
    }

    /**
     * The alert mode is passed to CertLoadCallback, which receives the dialog's Boolean result.
     */
    private fun showErrorAlert(mode: Int) {
        val listener = CertLoadCallback(activity, mode)
        TaggedHolder(
            3,
            ReusableAlertDialogConfig(
                null,
                activity.getString(R.string.gear_certifications_error_loading),
                false,
                activity.getString(R.string.dialog_button_retry),
                activity.getString(R.string.dialog_button_cancel)
            ),
            listener as (Boolean) -> Unit
        )
            .show(activity)
    }
}
