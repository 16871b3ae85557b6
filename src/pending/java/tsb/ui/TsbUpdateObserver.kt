package tsb.ui

import androidx.lifecycle.Observer
import dialogs.DialogFactory
import app.dive.util3.ServerResponse
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.profile.devices.tsb.TsbUpdateActivity

/**
 * Mode 0 observes the update result, any other mode the map of updates.
 */
class TsbUpdateObserver(
        private val activity: TsbUpdateActivity,
        private val mode: Int
) : Observer<Any?> {

    /**
     * Mode 0 casts the result to ServerResponse, other modes to Map. A mismatched type throws
     * ClassCastException.
     */
    override fun onChanged(result: Any?) {
        when (mode) {
            0 -> {
                // A null result shows no dialog and does not update the UI.
                val response = result as ServerResponse?
                if (response != null) {
                    if (response.error != null) {
                        // Marking before showing means a redelivered error response shows its
                        // dialog only once.
                        if (!response.isDisplayed) {
                            response.isDisplayed = true
                            DialogFactory.createBuilder(activity)
                                    .setTitle(R.string.oops_title)
                                    .setMessage(R.string.content_failed_retrieve)
                                    .setPositiveButton(
                                            R.string.retry,
                                            TsbUpdateDialogClickListener(activity, 0)
                                    )
                                    .setNegativeButton(
                                            activity.getString(R.string.cancel),
                                            null
                                    )
                                    .show()
                        }
                    } else {
                        // Any response without an error is treated as success.
                        DialogFactory.createBuilder(activity)
                                .setTitle(R.string.tsb_update_success_title)
                                .setMessage(activity.getString(R.string.tsb_update_success_message, "Descent S1"))
                                .setPositiveButton(
                                        R.string.tsb_update_success_button,
                                        TsbUpdateDialogClickListener(activity, 1)
                                )
                                .show()
                    }
                    // Runs after both outcomes, even when the error dialog was suppressed.
                    activity.updateUi()
                }
            }
            else -> {
                // The cast only checks the type. The map's contents are not read.
                result as Map<*, *>
                activity.updateUi()
            }
        }
    }

}
